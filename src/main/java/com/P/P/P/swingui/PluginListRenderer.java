/*
 * Renders each ProductContext in a Swing list as a panel holding an icon, a bold display name and
 * a status line, and may wrap that panel with a group header caption. The constructor fills
 * iconCache with 40-pixel plugin logos keyed by product code through runWhenPluginsLoaded, which
 * calls back either at once on the calling thread or later on the Swing event thread.
 * getListCellRendererComponent derives a numeric key and hands off to createCellComponent, which
 * asks the LicenseModel for settings and the display name and then calls getPluginIcon,
 * getPluginStatusText and createGroupHeader. Layout constraints and texts come from decodeString,
 * which lazily decodes and caches slots of a static table that the static initializer fills. Many
 * calls go through ReflectionHelper with long identifiers, and ClientBridge.token() selects
 * between branches throughout.
 */
package com.P.P.P.swingui;

import com.app.platform.license.AppState;
import com.app.platform.license.LicenseSettings;
import com.product.plugin.core.MessageFormatter;
import com.plugin.app.core.ProductContext;
import com.P.P.P.startup.ExpiringPlugin;
import com.P.P.P.startup.ReflectionHelper;
import com.app.common.model.AssetItem;
import com.intellij.icons.AllIcons;
import com.intellij.ide.nls.NlsMessages;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.GroupHeaderSeparator;
import com.intellij.ui.JBColor;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.popup.list.SelectablePanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.accessibility.AccessibleContextUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * Implements the raw ListCellRenderer, so every list value is cast to ProductContext. A list model
 * holding any other type fails with ClassCastException at render time.
 */
public final class PluginListRenderer
    implements ListCellRenderer {
  /**
   * Maps product codes to logos. The constructor callback fills it, and getPluginIcon reads it
   * through a reflected call that takes entry.getKey(). It is created before the callback can run,
   * because that callback may execute synchronously inside the constructor.
   */
  private final Map<String, Icon> iconCache;
  /**
   * Supplies per-entry settings, display names and the current entry. It is assigned after
   * runWhenPluginsLoaded starts, so the constructor callback must not read it, and the shown
   * callback does not.
   */
  private final LicenseModel    model;
  /**
   * Holds the seventeen raw slots built by the static initializer. decodeString picks a slot by
   * index and never writes here.
   */
  private static final String[]   encodedStrings;
  /**
   * Lazily filled companion to encodedStrings, with the same seventeen slots. Each slot is written
   * on its first decode and then returned as is on every later call.
   */
  private static final String[]   decodedStrings;

  // Unpacks the two encoded string blocks into the lookup table.
  static {
    // Seventeen slots, matching decodedStrings. count grows by one per chunk, so more than
    // seventeen chunks across both blocks would throw ArrayIndexOutOfBoundsException.
    final String[] strings = new String[17];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // Length of the first chunk only. Each later length is read from the character that follows
    // the previous chunk.
    int chunkLength = 4;
    // Starts at -1 so that the increment at the loop head lands on index 0. After a chunk,
    // position points at its length character and the next increment steps past it. Example: a
    // length of 4 reads indices 0 to 3, the length character sits at 4, and the next chunk starts
    // at 5.
    int position = -1;
    // Combined with the cycling mask below. The second block switches it to 4.
    int key = 104;
    // Set once the second block begins, so finishing that block ends the loop instead of starting
    // another block.
    boolean lastBlock = false;
    while (packedLength > 0) {
      position++;
      final char[] chars = packed.substring(position, position + chunkLength)
          .toCharArray();
      int j = 0;
      // A do-while reads chars[0] before it checks the length, so every chunk must hold at least
      // one character.
      do {
        final int mask;
        // The mask repeats with period seven over the character index. Positions 0, 7 and 14 share
        // the first mask, and position 6 falls through to the default.
        switch (j % 7) {
          case 0: {
            mask = 102;
            break;
          }
          case 1: {
            mask = 92;
            break;
          }
          case 2: {
            mask = 14;
            break;
          }
          case 3: {
            mask = 104;
            break;
          }
          case 4: {
            mask = 127;
            break;
          }
          case 5: {
            mask = 29;
            break;
          }
          default: {
            mask = 87;
          }
        }
        chars[j] = (char) (chars[j] ^ (key ^ mask));
        j++;
      } while (j < chars.length);
      // Interning lets equal results share one instance with identical string literals.
      strings[count++] = new String(chars).intern();
      position += chunkLength;
      // If characters remain in the block, the character at position gives the next chunk's
      // length. Otherwise the block is finished.
      if (position < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      // Switches to the second block. The position is reset, the chunk length is fixed at 17 and
      // the key changes, so the rest of the loop reads the new block the same way.
      lastBlock = true;
      packed = "";
      packedLength = packed.length();
      chunkLength = 17;
      position = -1;
      key = 4;
    }
    // decodedStrings starts all null. decodeString fills it slot by slot.
    encodedStrings = strings;
    decodedStrings = new String[17];
  }

  /**
   * Delivers the plugin collection to consumer. When token is null and PluginManagerCore reports
   * the plugins as initialized, it passes the result of a reflected call on getPlugins() to a
   * reflected call on consumer, synchronously on the caller's thread. Otherwise it attaches
   * consumer through a reflected call on the future from getEnabledPluginRawList, with an executor
   * that reposts to the Swing event thread. key takes part in resolving every reflected method.
   */
  private static void runWhenPluginsLoaded(final Consumer consumer,
      final long key) {
    try {
      final String token = ClientBridge.token();
      if (token == null && PluginManagerCore.arePluginsInitialized())
      {
        Object plugins;
        try {
          plugins = ReflectionHelper.method(3655824147787203728L, key)
              .invoke(null, ReflectionHelper.args((Object) PluginManagerCore.getPlugins()));
        } catch (final InvocationTargetException e) {
          // Unwraps the reflection wrapper so that the exception thrown by the invoked method
          // propagates, not InvocationTargetException.
          throw e.getTargetException();
        }
        try {
          ReflectionHelper.method(3648360957661459899L, key)
              .invoke(consumer, ReflectionHelper.args(plugins));
        } catch (final InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        // Deferred path: the consumer runs only when this future completes.
        final CompletableFuture future = PluginManagerCore
            .INSTANCE.getEnabledPluginRawList();
        try {
          ReflectionHelper
              .method(3655932408458988784L, key)
              .invoke(
                  future,
                  ReflectionHelper.args(
                      consumer,
                      (Executor) runnable -> SwingUtilities
                          .invokeLater(runnable)));
        } catch (final InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (final Throwable thrown) {
      // rethrow throws any Throwable unchecked, so checked exceptions from the reflected calls
      // leave this void method without being wrapped or declared.
      throw rethrow(thrown);
    }
  }

  /**
   * The three key parts are packed into one long and XORed with a constant before use. The map
   * must exist before runWhenPluginsLoaded, since its callback may run immediately and write to
   * iconCache.
   */
  public PluginListRenderer(final char keyHigh, final int keyMiddle, final int keyLow,
      final LicenseModel model) {
    // Packs keyHigh into bits 48 to 63, the low 32 bits of keyMiddle into bits 16 to 47, and the
    // low 16 bits of keyLow into bits 0 to 15. The unsigned shifts drop any sign extension.
    // Example: keyHigh 1, keyMiddle 2 and keyLow 3 give 0x0001000000020003 before the XOR.
    final long key = ((long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16
        | (long) keyLow << 48 >>> 48) ^ 0x7a60a2db381fL;
    iconCache = new HashMap<>();
    runWhenPluginsLoaded((Consumer<List>) list -> {
      try {
        // Fixed key for the reflected calls inside the callback, independent of the constructor's
        // key.
        final long listKey = 75166751373008L;
        final String token = ClientBridge.token();
        Iterator iterator;
        try {
          // The result is cast to Iterator and then stepped with two further reflected calls.
          iterator = (Iterator) ReflectionHelper.method(-5267218555560337363L, listKey)
              .invoke(list, ReflectionHelper.noArgs());
        } catch (final InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Repeats only while token is null, so with a non-null token at most one element is
        // processed. A continue inside this do-while jumps to that condition, not to the top of
        // the body.
        do {
          boolean hasNext;
          try {
            hasNext = (Boolean) ReflectionHelper.method(-5269092405602898392L, listKey)
                .invoke(iterator, ReflectionHelper.noArgs());
          } catch (final InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The reflected result is unboxed from Boolean, so a null result would throw
          // NullPointerException. A false result ends the callback.
          if (!hasNext)
            return;
          Object next;
          try {
            next = ReflectionHelper.method(-5269169581055232656L, listKey)
                .invoke(iterator, ReflectionHelper.noArgs());
          } catch (final InvocationTargetException e) {
            throw e.getTargetException();
          }
          final IdeaPluginDescriptor descriptor = (IdeaPluginDescriptor) next;
          // When token is null, descriptors without a product code are skipped. The continue then
          // re-evaluates the loop condition, which holds in that case.
          if (token == null && descriptor.getProductCode() == null)
            continue;
          // Requests a 40 by 40 logo, the same size used for the application icon in
          // getPluginIcon.
          final Icon icon = PluginLogoApi.getIcon(descriptor, 40,
              40, null);
          try {
            // Reflected call on iconCache with the product code and the icon as arguments.
            ReflectionHelper.method(-5268954876914739081L, listKey).invoke(
                iconCache,
                ReflectionHelper.args(descriptor.getProductCode(), icon));
          } catch (final InvocationTargetException e) {
            throw e.getTargetException();
          }
        } while (token == null);
      } catch (final Throwable thrown) {
        throw rethrow(thrown);
      }
    }, key);
    this.model = model;
  }

  /**
   * Builds one cell. The key is reassembled exactly as the constructor packs it, but without its
   * XOR. Separate sub-keys for the icon, status text, color and headers are then derived by XOR
   * with fixed constants.
   */
  public Component createCellComponent(final JList list, final char keyHigh,
      final ProductContext entry, final int index, final boolean selected,
      final boolean focused, final int keyMiddle, final int keyLow) {
    final long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16
        | (long) keyLow << 48 >>> 48;
    final long iconKey = key ^ 0x1e3b737d255bL;
    final long statusKey = key ^ 0x53a527a77662L;
    // Splits statusKey back into the char, int and int form that getPluginStatusText repacks: bits
    // 48 to 63, bits 16 to 47 via the left shift of 16 followed by the unsigned right shift of 32,
    // and bits 0 to 15. Example: 0x0001000000020003 splits into 1, 2 and 3.
    final int statusHigh = (int) (statusKey >>> 48);
    final int statusMiddle = (int) (statusKey << 16 >>> 32);
    final int statusLow = (int) (statusKey << 48 >>> 48);
    final long colorKey = key ^ 0x1559bc628249L;
    final long headerKey = key ^ 0x63827c8f5907L;
    final JPanel panel = new JPanel(new BorderLayout());
    final String token = ClientBridge.token();
    // Transparent so that the SelectablePanel wrapper paints the background and the selection
    // behind the content.
    panel.setOpaque(false);
    final Color foreground = UIUtil.getListForeground(selected, true);
    final LicenseSettings settings = model.settingsFor(entry);
    // When token is null and no settings exist, the asset is null. In every other case
    // settings.getAsset() is called, so with a non-null token settings must not be null.
    final AssetItem asset = token == null && (settings == null) ? null : settings.getAsset();
    // Parsed as (token == null && asset == null) || asset.isExpired(). A missing asset counts as
    // expired only when token is null. Otherwise asset must be non-null or this line throws
    // NullPointerException.
    final boolean expired = token == null && asset == null || asset.isExpired();
    // When expired, the icon carries the disabled overlay that getPluginIcon adds.
    final Icon icon = getPluginIcon(entry, expired, iconKey);
    final JLabel label = new JLabel(icon);
    // Six pixels of padding above and below the icon and ten on each side, scaled by JBUI.
    label.setBorder(JBUI.Borders.empty(6, 10));
    panel.add(label, decodeString(-235532790 + 16723, -235532790
        - 2994, (int) key));
    // Vertical box with glue above, and with glue below when token is null, so the name and status
    // sit centered in the row.
    final Box box = new JBBox(BoxLayout.Y_AXIS);
    box.add(Box.createVerticalGlue());
    box.setBorder(JBUI.Borders.emptyRight(10));
    final JLabel nameLabel = new JLabel(
        model.displayName(entry));
    // deriveFont(float) sets the size in points, so the name is 13 point bold whatever the label's
    // default font.
    nameLabel.setFont(
        nameLabel.getFont().deriveFont(13.0f).deriveFont(Font.BOLD));
    nameLabel.setForeground(foreground);
    box.add(nameLabel);
    // A three-pixel gap scaled for HiDPI screens.
    box.add(Box.createVerticalStrut(JBUI.scale(3)));
    final JLabel pluginStatusText = new JLabel(
        getPluginStatusText((char) statusHigh, entry, statusMiddle, statusLow));
    final Color statusColor;
    // With token null, an absent or unexpired asset keeps the list foreground. An expired asset
    // gets the pink highlight when the row is selected and the named red otherwise. With a
    // non-null token, expiry alone chooses between highlight and named color. Example: token null,
    // expired, not selected gives getNamedColor.
    if (token == null && (asset == null || !asset.isExpired())) {
      statusColor = foreground;
    } else if (token != null ? asset.isExpired() : selected) {
      statusColor = getHighlightColor();
    } else {
      statusColor = getNamedColor(colorKey);
    }
    pluginStatusText.setForeground(statusColor);
    if (token == null) {
      // Outside Windows the status font is one point smaller than the label default.
      if (!SystemInfo.isWindows) {
        final Font font = pluginStatusText.getFont();
        pluginStatusText
            .setFont(font.deriveFont(font.getSize() - 1.0f));
      }
      box.add(pluginStatusText);
      box.add(Box.createVerticalGlue());
      // The text box joins the panel only when token is null. Its layout constraint is a decoded
      // table entry.
      panel.add(box, decodeString(-235532790 + 16722, -235532790
          + 27917, (int) key));
    }
    // The wrapper paints the selection as a shape inside the insets set below, not as a full-row
    // fill.
    final SelectablePanel selectablePanel = SelectablePanel.wrap(panel);
    final int insetTop;
    if (token != null) {
      // With a non-null token, a selected row gets a one-pixel first inset and no other styling.
      insetTop = selected ? 1 : 0;
    } else {
      if (selected) {
        // The selection color is set only when selected. The background always uses the list
        // background, and the arc comes from the popup theme.
        selectablePanel.setSelectionColor(
            UIUtil.getListBackground(selected, true));
      }
      selectablePanel.setBackground(UIUtil.getListBackground());
      selectablePanel.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
      insetTop = 0;
    }
    // One insets value serves both as the selection insets and as the empty border. This keeps the
    // content inside the painted selection area.
    final JBInsets selectionInsets = JBUI.insets(insetTop, JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get());
    selectablePanel.setSelectionInsets(selectionInsets);
    selectablePanel.setBorder(JBUI.Borders.empty(selectionInsets));
    JPanel result = selectablePanel;
    // Group headers: one above the current entry at the top, one above the first other entry.
    if (token != null) {
      // With a non-null token, differsFromCurrent is a plain equality test, so here the header is
      // added above the current entry.
      if (!differsFromCurrent(entry)) {
        result = createGroupHeader(list, selectablePanel,
            MessageFormatter.format(decodeString(-235532790
                + 16724, -235532790 + 8460, (int) key)), true,
            headerKey);
      }
    } else if (differsFromCurrent(entry)) {
      // A header is added only at the start of a run: at index 0, or when the previous element
      // does not differ. Example with token null and elements [current, a, b]: index 0 takes the
      // index-0 branch, index 1 gets the second header because its predecessor is current, and
      // index 2 gets none.
      if (index == 0 || !differsFromCurrent((ProductContext) list
          .getModel().getElementAt(index - 1))) {
        result = createGroupHeader(list, selectablePanel,
            MessageFormatter.format(decodeString(-235532790
                + 16725, 235532790 - 27262, (int) key)), false,
            headerKey);
      }
    } else if (index == 0) {
      // With token null, the current entry gets the line-less header only when it is first in the
      // list.
      result = createGroupHeader(list, selectablePanel,
          MessageFormatter.format(decodeString(-235532790
              + 16724, -235532790 + 8460, (int) key)), true,
          headerKey);
    }

    // Set on the outermost component, so assistive tools read the name, a decoded separator and
    // the status text together.
    result.getAccessibleContext()
        .setAccessibleName(
            AccessibleContextUtil.combineAccessibleStrings(
                nameLabel.getText(),
                decodeString(-235532790 + 16719, -235532790
                    + 28655, (int) key),
                pluginStatusText.getText()));
    if (AppState.getFlag() == 0)
      ClientBridge.trace("");
    return result;
  }

  /**
   * Wraps the cell in a BorderLayout container with a caption box, both placed by decoded
   * constraints. The box is opaque with the list background, so the header area never shows the
   * row selection. hideLine is true for the header over the current entry.
   */
  @NotNull
  private static JPanel createGroupHeader(final JList list,
      final SelectablePanel selectablePanel,
      @Nls final String text, final boolean hideLine, final long key) {
    final Box box = new JBBox(BoxLayout.X_AXIS);
    box.setOpaque(true);
    box.setBackground(list.getBackground());
    // JBInsets takes top, left, bottom and right: the caption is indented 20 pixels with 8 pixels
    // below it.
    final GroupHeaderSeparator separator = new GroupHeaderSeparator(
        new JBInsets(0, 20, 8, 0));
    separator.setCaption(text);
    separator.setHideLine(hideLine);
    separator.setCaptionCentered(false);
    box.add(separator);
    final JPanel container = new LayoutPanel(new BorderLayout());
    container.add(selectablePanel, decodeString(-1921486200 + 41943,
        1921486200 - 59899, (int) key));
    container.add(box, decodeString(-1921486200 + 41940, -1921486200
        + 40105, (int) key));
    return container;
  }

  /**
   * When token is null, returns true if entry is not equal to model.getCurrent(). Otherwise it
   * returns the equality result unchanged. It calls entry.equals, so entry must be non-null.
   */
  private boolean differsFromCurrent(final ProductContext entry) {
    final String token = ClientBridge.token();
    boolean result = entry.equals(model.getCurrent());
    if (token == null)
      result = !result;
    return result;
  }

  /**
   * Repacks the three key parts as the constructor does and chooses one message. Outcome.PLUGIN,
   * compared by identity, gets a single space, so the label still has text and one line of height.
   * With token null there are three cases: no asset gives one of two messages depending on
   * differsFromCurrent, and an expired asset gives a third. All remaining cases reach the date
   * check.
   */
  @NlsContexts.Label
  private String getPluginStatusText(final char keyHigh, final ProductContext entry,
      final int keyMiddle, final int keyLow) {
    final long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16
        | (long) keyLow << 48 >>> 48;
    final String token = ClientBridge.token();
    if (entry == Outcome.PLUGIN)
      return " ";
    final LicenseSettings settings = model.settingsFor(entry);
    // Same null rule as in createCellComponent: only a null token lets missing settings produce a
    // null asset.
    final AssetItem asset = token == null && (settings == null)
        ? null
        : settings.getAsset();
    if (token == null) {
      if (asset == null) {
        if (differsFromCurrent(entry))
          return MessageFormatter.format(decodeString(-699258450 - 61558,
              -699258450 - 56717, (int) key));
        else
          return MessageFormatter.format(decodeString(
              -699258450 - 61559, 699258450 + 64707, (int) key));
      }
      if (asset.isExpired())
        return MessageFormatter.format(decodeString(-699258450 - 61560,
            -699258450 - 51396, (int) key));
    }
    // Reached with a non-null asset. A date is shown, formatted by NlsMessages.formatDateLong,
    // only when it exists and the asset is not an ExpiringPlugin. Every other case gets the
    // dateless message.
    final Date date = asset.getDate();
    if (date != null && !(asset instanceof ExpiringPlugin))
      return MessageFormatter.format(
          decodeString(
              -699258450 - 61562, -699258450 - 56140, (int) key),
          NlsMessages.formatDateLong(date));
    else
      return MessageFormatter.format(
          decodeString(-699258450 - 61561, -699258450 - 48686, (int) key));
  }

  /**
   * With token null, the icon for a non-current entry comes from iconCache through a reflected
   * lookup by entry.getKey(), and the current entry gets the application icon at 40 pixels.
   * Outcome.PLUGIN always takes the generic plugin logo instead.
   */
  private Icon getPluginIcon(final ProductContext entry,
      final boolean expired, final long key) {
    try {
      final String token = ClientBridge.token();
      Object source;
      if (token != null) {
        source = this;
      } else if (differsFromCurrent(entry)) {
        try {
          source = ReflectionHelper
              .method(-8973565798394417086L, key)
              .invoke(iconCache,
                  ReflectionHelper.args(entry.getKey()));
        } catch (final InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        source = AppUIUtil.loadApplicationIcon(
            ScaleContext.create(), 40);
      }
      Icon icon = (Icon) source;
      if (entry == Outcome.PLUGIN)
        icon = AllIcons.Plugins.PluginLogo;
      // A missing cache entry yields null, and the JLabel then shows no icon.
      if (icon == null)
        return null;
      if (expired) {
        // Two layers: the logo in layer 0 and the disabled badge in layer 1, placed by the
        // LayeredIcon constraint arguments.
        final LayeredIcon layeredIcon = new LayeredIcon(2);
        layeredIcon.setIcon(icon, 0, 0);
        layeredIcon.setIcon(AllIcons.Plugins.Disabled, 1, 6);
        icon = layeredIcon;
      }
      return icon;
    } catch (final Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  private static JBColor getNamedColor(final long key) {
    return JBColor.namedColor(
        decodeString(1301656170 - 58706, -1301525100 - 57782,
            (int) key),
        new JBColor(new Color(13050413), DarculaColors.RED));
  }

  private static JBColor getHighlightColor() {
    return JBColor.PINK;
  }

  /**
   * Splits a fixed key into its three parts. The two constants XOR to 0x536C0E09A61D, which has no
   * bits above 47, so keyHigh is 0, keyMiddle is 0x536C0E09 and keyLow is 0xA61D.
   * createCellComponent then repacks exactly that value.
   */
  @Override
  public Component getListCellRendererComponent(JList list, Object value,
      int index, boolean isSelected, boolean cellHasFocus) {
    final long key = 0x14946f5351c2L ^ 0x47f8615af7dfL;
    return createCellComponent(list, (char) (key >>> 48), (ProductContext) value, index,
        isSelected, cellHasFocus, (int) (key << 16 >>> 32), (int) (key << 48 >>> 48));
  }

  // Decodes the table entry selected by id and key, caching the result.
  private static String decodeString(int id, int seed, int key) {
    // The slot index is the low 16 bits of id XOR key XOR 0xffffe940, and it must fall within 0 to
    // 16. Example: the icon constraint id ends in 0x4F5D, the default key ends in 0xA61D, and
    // 0x4F5D ^ 0xA61D ^ 0xE940 gives index 0. The neighbouring id one lower gives index 1.
    final int index = (id ^ key ^ 0xffffe940) & 0xffff;
    // An empty slot yields "" and leaves the cache untouched, so a later call checks it again.
    if (encodedStrings[index] == null) return "";
    if (decodedStrings[index] == null) {
      final char[] chars = encodedStrings[index].toCharArray();
      final int shift;
      // The first character's low byte selects one of 256 shift values. Cases 0 to 254 are listed
      // and the default covers 255.
      switch (chars[0] & 0xff) {
        case 0: {
          shift = 92;
          break;
        }
        case 1: {
          shift = 61;
          break;
        }
        case 2: {
          shift = 17;
          break;
        }
        case 3: {
          shift = 25;
          break;
        }
        case 4: {
          shift = 34;
          break;
        }
        case 5: {
          shift = 85;
          break;
        }
        case 6: {
          shift = 43;
          break;
        }
        case 7: {
          shift = 8;
          break;
        }
        case 8: {
          shift = 12;
          break;
        }
        case 9: {
          shift = 77;
          break;
        }
        case 10: {
          shift = 236;
          break;
        }
        case 11: {
          shift = 182;
          break;
        }
        case 12: {
          shift = 120;
          break;
        }
        case 13: {
          shift = 152;
          break;
        }
        case 14: {
          shift = 26;
          break;
        }
        case 15: {
          shift = 235;
          break;
        }
        case 16: {
          shift = 75;
          break;
        }
        case 17: {
          shift = 27;
          break;
        }
        case 18: {
          shift = 16;
          break;
        }
        case 19: {
          shift = 206;
          break;
        }
        case 20: {
          shift = 76;
          break;
        }
        case 21: {
          shift = 20;
          break;
        }
        case 22: {
          shift = 37;
          break;
        }
        case 23: {
          shift = 244;
          break;
        }
        case 24: {
          shift = 224;
          break;
        }
        case 25: {
          shift = 108;
          break;
        }
        case 26: {
          shift = 190;
          break;
        }
        case 27: {
          shift = 230;
          break;
        }
        case 28: {
          shift = 223;
          break;
        }
        case 29: {
          shift = 129;
          break;
        }
        case 30: {
          shift = 0;
          break;
        }
        case 31: {
          shift = 73;
          break;
        }
        case 32: {
          shift = 203;
          break;
        }
        case 33: {
          shift = 7;
          break;
        }
        case 34: {
          shift = 46;
          break;
        }
        case 35: {
          shift = 2;
          break;
        }
        case 36: {
          shift = 126;
          break;
        }
        case 37: {
          shift = 130;
          break;
        }
        case 38: {
          shift = 218;
          break;
        }
        case 39: {
          shift = 185;
          break;
        }
        case 40: {
          shift = 228;
          break;
        }
        case 41: {
          shift = 210;
          break;
        }
        case 42: {
          shift = 96;
          break;
        }
        case 43: {
          shift = 242;
          break;
        }
        case 44: {
          shift = 82;
          break;
        }
        case 45: {
          shift = 153;
          break;
        }
        case 46: {
          shift = 156;
          break;
        }
        case 47: {
          shift = 187;
          break;
        }
        case 48: {
          shift = 41;
          break;
        }
        case 49: {
          shift = 58;
          break;
        }
        case 50: {
          shift = 151;
          break;
        }
        case 51: {
          shift = 93;
          break;
        }
        case 52: {
          shift = 68;
          break;
        }
        case 53: {
          shift = 161;
          break;
        }
        case 54: {
          shift = 40;
          break;
        }
        case 55: {
          shift = 184;
          break;
        }
        case 56: {
          shift = 234;
          break;
        }
        case 57: {
          shift = 198;
          break;
        }
        case 58: {
          shift = 219;
          break;
        }
        case 59: {
          shift = 217;
          break;
        }
        case 60: {
          shift = 107;
          break;
        }
        case 61: {
          shift = 142;
          break;
        }
        case 62: {
          shift = 109;
          break;
        }
        case 63: {
          shift = 128;
          break;
        }
        case 64: {
          shift = 231;
          break;
        }
        case 65: {
          shift = 5;
          break;
        }
        case 66: {
          shift = 186;
          break;
        }
        case 67: {
          shift = 103;
          break;
        }
        case 68: {
          shift = 163;
          break;
        }
        case 69: {
          shift = 247;
          break;
        }
        case 70: {
          shift = 253;
          break;
        }
        case 71: {
          shift = 89;
          break;
        }
        case 72: {
          shift = 3;
          break;
        }
        case 73: {
          shift = 45;
          break;
        }
        case 74: {
          shift = 52;
          break;
        }
        case 75: {
          shift = 11;
          break;
        }
        case 76: {
          shift = 6;
          break;
        }
        case 77: {
          shift = 80;
          break;
        }
        case 78: {
          shift = 90;
          break;
        }
        case 79: {
          shift = 229;
          break;
        }
        case 80: {
          shift = 252;
          break;
        }
        case 81: {
          shift = 211;
          break;
        }
        case 82: {
          shift = 183;
          break;
        }
        case 83: {
          shift = 122;
          break;
        }
        case 84: {
          shift = 104;
          break;
        }
        case 85: {
          shift = 65;
          break;
        }
        case 86: {
          shift = 63;
          break;
        }
        case 87: {
          shift = 246;
          break;
        }
        case 88: {
          shift = 19;
          break;
        }
        case 89: {
          shift = 121;
          break;
        }
        case 90: {
          shift = 137;
          break;
        }
        case 91: {
          shift = 150;
          break;
        }
        case 92: {
          shift = 105;
          break;
        }
        case 93: {
          shift = 213;
          break;
        }
        case 94: {
          shift = 222;
          break;
        }
        case 95: {
          shift = 91;
          break;
        }
        case 96: {
          shift = 101;
          break;
        }
        case 97: {
          shift = 250;
          break;
        }
        case 98: {
          shift = 177;
          break;
        }
        case 99: {
          shift = 66;
          break;
        }
        case 100: {
          shift = 125;
          break;
        }
        case 101: {
          shift = 248;
          break;
        }
        case 102: {
          shift = 84;
          break;
        }
        case 103: {
          shift = 192;
          break;
        }
        case 104: {
          shift = 98;
          break;
        }
        case 105: {
          shift = 50;
          break;
        }
        case 106: {
          shift = 237;
          break;
        }
        case 107: {
          shift = 255;
          break;
        }
        case 108: {
          shift = 18;
          break;
        }
        case 109: {
          shift = 56;
          break;
        }
        case 110: {
          shift = 155;
          break;
        }
        case 111: {
          shift = 133;
          break;
        }
        case 112: {
          shift = 30;
          break;
        }
        case 113: {
          shift = 216;
          break;
        }
        case 114: {
          shift = 179;
          break;
        }
        case 115: {
          shift = 214;
          break;
        }
        case 116: {
          shift = 199;
          break;
        }
        case 117: {
          shift = 164;
          break;
        }
        case 118: {
          shift = 13;
          break;
        }
        case 119: {
          shift = 193;
          break;
        }
        case 120: {
          shift = 67;
          break;
        }
        case 121: {
          shift = 15;
          break;
        }
        case 122: {
          shift = 162;
          break;
        }
        case 123: {
          shift = 88;
          break;
        }
        case 124: {
          shift = 243;
          break;
        }
        case 125: {
          shift = 24;
          break;
        }
        case 126: {
          shift = 191;
          break;
        }
        case 127: {
          shift = 47;
          break;
        }
        case 128: {
          shift = 39;
          break;
        }
        case 129: {
          shift = 69;
          break;
        }
        case 130: {
          shift = 169;
          break;
        }
        case 131: {
          shift = 233;
          break;
        }
        case 132: {
          shift = 99;
          break;
        }
        case 133: {
          shift = 227;
          break;
        }
        case 134: {
          shift = 64;
          break;
        }
        case 135: {
          shift = 202;
          break;
        }
        case 136: {
          shift = 241;
          break;
        }
        case 137: {
          shift = 23;
          break;
        }
        case 138: {
          shift = 212;
          break;
        }
        case 139: {
          shift = 118;
          break;
        }
        case 140: {
          shift = 251;
          break;
        }
        case 141: {
          shift = 221;
          break;
        }
        case 142: {
          shift = 143;
          break;
        }
        case 143: {
          shift = 54;
          break;
        }
        case 144: {
          shift = 71;
          break;
        }
        case 145: {
          shift = 21;
          break;
        }
        case 146: {
          shift = 123;
          break;
        }
        case 147: {
          shift = 174;
          break;
        }
        case 148: {
          shift = 112;
          break;
        }
        case 149: {
          shift = 208;
          break;
        }
        case 150: {
          shift = 111;
          break;
        }
        case 151: {
          shift = 149;
          break;
        }
        case 152: {
          shift = 147;
          break;
        }
        case 153: {
          shift = 173;
          break;
        }
        case 154: {
          shift = 31;
          break;
        }
        case 155: {
          shift = 78;
          break;
        }
        case 156: {
          shift = 189;
          break;
        }
        case 157: {
          shift = 176;
          break;
        }
        case 158: {
          shift = 59;
          break;
        }
        case 159: {
          shift = 140;
          break;
        }
        case 160: {
          shift = 239;
          break;
        }
        case 161: {
          shift = 36;
          break;
        }
        case 162: {
          shift = 86;
          break;
        }
        case 163: {
          shift = 72;
          break;
        }
        case 164: {
          shift = 207;
          break;
        }
        case 165: {
          shift = 254;
          break;
        }
        case 166: {
          shift = 178;
          break;
        }
        case 167: {
          shift = 172;
          break;
        }
        case 168: {
          shift = 60;
          break;
        }
        case 169: {
          shift = 136;
          break;
        }
        case 170: {
          shift = 53;
          break;
        }
        case 171: {
          shift = 245;
          break;
        }
        case 172: {
          shift = 32;
          break;
        }
        case 173: {
          shift = 35;
          break;
        }
        case 174: {
          shift = 139;
          break;
        }
        case 175: {
          shift = 131;
          break;
        }
        case 176: {
          shift = 57;
          break;
        }
        case 177: {
          shift = 196;
          break;
        }
        case 178: {
          shift = 115;
          break;
        }
        case 179: {
          shift = 28;
          break;
        }
        case 180: {
          shift = 146;
          break;
        }
        case 181: {
          shift = 119;
          break;
        }
        case 182: {
          shift = 116;
          break;
        }
        case 183: {
          shift = 95;
          break;
        }
        case 184: {
          shift = 171;
          break;
        }
        case 185: {
          shift = 134;
          break;
        }
        case 186: {
          shift = 175;
          break;
        }
        case 187: {
          shift = 87;
          break;
        }
        case 188: {
          shift = 197;
          break;
        }
        case 189: {
          shift = 81;
          break;
        }
        case 190: {
          shift = 70;
          break;
        }
        case 191: {
          shift = 154;
          break;
        }
        case 192: {
          shift = 83;
          break;
        }
        case 193: {
          shift = 167;
          break;
        }
        case 194: {
          shift = 132;
          break;
        }
        case 195: {
          shift = 148;
          break;
        }
        case 196: {
          shift = 201;
          break;
        }
        case 197: {
          shift = 157;
          break;
        }
        case 198: {
          shift = 135;
          break;
        }
        case 199: {
          shift = 49;
          break;
        }
        case 200: {
          shift = 238;
          break;
        }
        case 201: {
          shift = 209;
          break;
        }
        case 202: {
          shift = 74;
          break;
        }
        case 203: {
          shift = 10;
          break;
        }
        case 204: {
          shift = 225;
          break;
        }
        case 205: {
          shift = 114;
          break;
        }
        case 206: {
          shift = 62;
          break;
        }
        case 207: {
          shift = 141;
          break;
        }
        case 208: {
          shift = 127;
          break;
        }
        case 209: {
          shift = 100;
          break;
        }
        case 210: {
          shift = 97;
          break;
        }
        case 211: {
          shift = 4;
          break;
        }
        case 212: {
          shift = 106;
          break;
        }
        case 213: {
          shift = 113;
          break;
        }
        case 214: {
          shift = 145;
          break;
        }
        case 215: {
          shift = 194;
          break;
        }
        case 216: {
          shift = 200;
          break;
        }
        case 217: {
          shift = 249;
          break;
        }
        case 218: {
          shift = 117;
          break;
        }
        case 219: {
          shift = 42;
          break;
        }
        case 220: {
          shift = 110;
          break;
        }
        case 221: {
          shift = 158;
          break;
        }
        case 222: {
          shift = 94;
          break;
        }
        case 223: {
          shift = 188;
          break;
        }
        case 224: {
          shift = 38;
          break;
        }
        case 225: {
          shift = 166;
          break;
        }
        case 226: {
          shift = 180;
          break;
        }
        case 227: {
          shift = 44;
          break;
        }
        case 228: {
          shift = 79;
          break;
        }
        case 229: {
          shift = 55;
          break;
        }
        case 230: {
          shift = 48;
          break;
        }
        case 231: {
          shift = 1;
          break;
        }
        case 232: {
          shift = 33;
          break;
        }
        case 233: {
          shift = 204;
          break;
        }
        case 234: {
          shift = 9;
          break;
        }
        case 235: {
          shift = 215;
          break;
        }
        case 236: {
          shift = 168;
          break;
        }
        case 237: {
          shift = 240;
          break;
        }
        case 238: {
          shift = 232;
          break;
        }
        case 239: {
          shift = 226;
          break;
        }
        case 240: {
          shift = 29;
          break;
        }
        case 241: {
          shift = 181;
          break;
        }
        case 242: {
          shift = 102;
          break;
        }
        case 243: {
          shift = 220;
          break;
        }
        case 244: {
          shift = 22;
          break;
        }
        case 245: {
          shift = 170;
          break;
        }
        case 246: {
          shift = 165;
          break;
        }
        case 247: {
          shift = 138;
          break;
        }
        case 248: {
          shift = 124;
          break;
        }
        case 249: {
          shift = 14;
          break;
        }
        case 250: {
          shift = 51;
          break;
        }
        case 251: {
          shift = 195;
          break;
        }
        case 252: {
          shift = 160;
          break;
        }
        case 253: {
          shift = 144;
          break;
        }
        case 254: {
          shift = 205;
          break;
        }
        default: {
          shift = 159;
        }
      }
      // The low byte of seed XOR key, minus shift and wrapped into 0 to 255, seeds the key for
      // even positions. The second byte seeds the key for odd positions. Example: a low byte of 16
      // with shift 92 gives -76, which wraps to 180.
      final int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0)
        evenKey = evenKey + 256;
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0)
        oddKey = oddKey + 256;
      // Two independent rolling keys. After each character is XORed, its key is rotated right by
      // three within eight bits and mixed with the result. Example: a key of 1 rotates to 32
      // before that mix.
      for (int j = 0; j < chars.length; j++) {
        if (j % 2 == 0) {
          chars[j] = (char) (chars[j] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[j]) & 0xff;
        } else {
          chars[j] = (char) (chars[j] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[j]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * T is inferred as RuntimeException at each call site, so checked exceptions pass through
   * undeclared. The declared return type lets callers write throw rethrow(t), yet the method never
   * returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrow(
      Throwable thrown) throws T {
    throw (T) thrown;
  }
}
