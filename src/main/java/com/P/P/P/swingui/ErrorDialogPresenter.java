/*
 * Shows licensing error and choice dialogs and builds the text lines of a license report for an
 * asset. Most fixed texts come from decodeString, which maps an id and a key to a slot in a
 * 36-entry string table filled once by the static initializer, and caches each decrypted slot.
 * Nearly every method reads ClientBridge.currentToken() and branches on whether it is null; that
 * choice picks the dialog titles, what a button index means and whether a link opens. Links come
 * from the reporter field, either its plain text or a form built from the license key.
 * buildReportLines calls methods found through ReflectionHelper and rethrows any failure unchecked
 * through sneakyThrow.
 */
package com.P.P.P.swingui;

import com.app.common.model.AssetItem;
import com.licensing.plugin.ide.ErrorPresenter;
import com.app.client.licensing.LicenseContext;
import com.product.plugin.core.MessageFormatter;
import com.P.P.P.startup.ExpiringPlugin;
import com.P.P.P.startup.Failure;
import com.P.P.P.startup.InvocationArgs;
import com.P.P.P.startup.LegacyAsset;
import com.P.P.P.startup.LicenseVerifier;
import com.P.P.P.startup.ReflectionHelper;
import com.P.P.P.startup.TimeSource;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.nls.NlsMessages;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ui.EdtInvocationManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * The dialog methods run their Swing code through invokeAndWaitIfNeeded, except
 * showOptionsAndOpenLink, and hand values out of the lambdas through Ref holders.
 */
public class ErrorDialogPresenter implements ErrorPresenter {
  /**
   * Source of every link this class opens: getText or getDisplayText give the plain link, and
   * format or formatText build one from the license key. It is set only by the constructor and
   * returned as is by getReporter.
   */
  protected Labeled reporter;

  /**
   * Filled once by the static initializer, one string per packed chunk.
   */
  private static final String[] encryptedStrings;
  /**
   * Lazy cache parallel to encryptedStrings; decodeString fills a slot the first time it is asked
   * for.
   */
  private static final String[] decodedStrings;

  // Unpacks the encrypted string table.
  static {
    // Sized for 36 entries; count advances once per chunk, so the packed data must hold no more
    // than 36 chunks.
    String[] strings = new String[36];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Length of the first chunk; each later chunk length is read from the packed string itself.
    int chunkLength = '<';
    // Starts at -1 because each pass increments position before reading, so the first chunk begins
    // at index 0. After a chunk, position lands on the char that holds the next length, and the
    // next increment steps past it.
    int position = -1;
    int xorBase = 45;
    boolean lastPart = false;
    while (packedLength > 0) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      // Each char is XORed with xorBase ^ mask, where mask cycles through seven values by index
      // mod 7. index restarts at 0 for every chunk, so each string starts the cycle afresh.
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 19; break;
          case 1: mask = 30; break;
          case 2: mask = 42; break;
          case 3: mask = 84; break;
          case 4: mask = 4; break;
          case 5: mask = 47; break;
          default: mask = 37; break;
        }
        chars[index] = (char) (chars[index] ^ (xorBase ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      // More data remains in this source, so the char at position is taken as the next chunk
      // length.
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      // Two packed sources are read in turn. When the first is used up, the second is loaded with
      // its own first length and xorBase, and lastPart ends the loop once it is used up too.
      if (lastPart) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u001c';
      position = -1;
      xorBase = 57;
      lastPart = true;
    }
    encryptedStrings = strings;
    // Starts empty; decoded text is produced only when it is first requested.
    decodedStrings = new String[36];
  }

  public ErrorDialogPresenter(Labeled reporter) {
    this.reporter = reporter;
  }

  @Override
  public void showError(LicenseContext context) {
    // Blocks the caller until the dialog is dismissed. The dialog runs on the event dispatch
    // thread, or directly if the caller is already on it.
    EdtInvocationManager.invokeAndWaitIfNeeded(() ->
        Messages.showMessageDialog(JOptionPane.getRootFrame(),
            MessageFormatter.format(decodeString(-420996840 - -(char) -10195, -420996840 - -(char) -11152, (int) 126689071285170L)),
            MessageFormatter.format(decodeString(-420996840 - -(char) -10196, -420996840 - -(char) -25477, (int) 126689071285170L)),
            Messages.getErrorIcon()));
  }

  @Override
  public void showException(LicenseContext context, Failure failure) {
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      // Only its low 32 bits reach decodeString, through the int cast; the title and message below
      // use the same key and differ only in id.
      long seed = 127694426892879L;
      String token = ClientBridge.currentToken();
      Throwable cause = failure.getCause();
      // When neither a token nor a cause exists, the failure's own message is shown; in every
      // other case the cause's message is used.
      String message = token == null && cause == null ? failure.getMessage() : cause.getMessage();
      Messages.showMessageDialog(JOptionPane.getRootFrame(),
          MessageFormatter.format(decodeString(-754176780 - 21562, 754176780 + (char) -25552, (int) seed), message),
          MessageFormatter.format(decodeString(-754176780 - 21561, 754176780 + (char) -26098, (int) seed)),
          Messages.getErrorIcon());
    });
  }

  @Override
  public List<String> buildReportLines(LicenseContext context, AssetItem assetItem) {
    try {
      long seed = 31993410601388L;
      String token = ClientBridge.currentToken();
      List<String> lines = new ArrayList<>();

      if (token == null && !(assetItem instanceof LegacyAsset)) {
        StringBuilder sb = new StringBuilder();
        Date date = assetItem.getDate();
        if (date != null) {
          // The date goes through formatDate, which uses a long English format, and is then placed
          // into a pattern.
          String dateStr = MessageFormatter.format(decodeString(-199226400 - -26522, 199226400 - 13657, (int) seed), formatDate(date));
          // Lifetime is checked before pending. A dated ExpiringPlugin that is neither gets no
          // date text.
          if (assetItem.isLifetime()) {
            sb.append(MessageFormatter.format(decodeString(-199226400 - -26525, 199226400 - 29273, (int) seed), dateStr));
          } else if (assetItem.isPending()) {
            sb.append(MessageFormatter.format(decodeString(-199226400 - -26524, -199226400 - -5778, (int) seed), dateStr));
          } else if (!(assetItem instanceof ExpiringPlugin)) {
            sb.append(dateStr);
          }
        } else if (assetItem.isVisible()) {
          sb.append(MessageFormatter.format(decodeString(-199226400 - -26527, 199226400 - 24670, (int) seed)));
        }

        String title = assetItem.getTitle();
        if (title != null && !title.isEmpty()) {
          // A separator goes before the title only if date or status text is already present.
          boolean hasText = !sb.isEmpty();
          if (hasText) {
            sb.append(decodeString(-199226400 - -26526, 199226400 - 15224, (int) seed));
          }
          sb.append(title);
          if (hasText && !title.endsWith("")) {
            sb.append("");
          }
        }

        // wrapArgs packs the argument array for Method.invoke, and the null target makes this a
        // static call. InvocationTargetException is unwrapped so callers see the exception the
        // target itself threw.
        Object[] args = ReflectionHelper.wrapArgs(sb.toString());
        Method method = ReflectionHelper.findMethod(-4468625006889501974L, seed);
        try {
          return (List<String>) method.invoke(null, args);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
      }

      LegacyAsset legacyAsset = (LegacyAsset) assetItem;
      LicenseVerifier verifier = legacyAsset.getVerifier();

      // Boolean.TRUE.equals counts a null or non-Boolean result from validate as not valid.
      boolean valid = Boolean.TRUE.equals(verifier.validate(new InvocationArgs(context.getLicenseKey(), legacyAsset.getAssetId())));
      if (token == null && valid) {
        Object[] args = ReflectionHelper.wrapArgs(MessageFormatter.format(decodeString(-199226400 - -26521, 199226400 - 21143, (int) seed)));
        // This method is invoked on lines to add a line. Its Boolean result is unboxed and
        // discarded, so a null return would throw NullPointerException.
        Method method = ReflectionHelper.findMethod(-4472828272007690163L, seed);
        try {
          ((Boolean) method.invoke(lines, args)).booleanValue();
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
      }

      Date date = assetItem.getDate();
      // Whatever validate returns for a TimeSource is cast to Date; any other type throws
      // ClassCastException.
      Date expiry = (Date) verifier.validate(new TimeSource(context.getLicenseKey()));
      // A date line is added only when an expiry exists and there is either a token or an asset
      // date.
      if (expiry != null && (token != null || date != null)) {
        Date now = new Date();
        Object[] checkArgs = ReflectionHelper.wrapArgs(expiry);
        Method check = ReflectionHelper.findMethod(-4467775154332907137L, seed);
        boolean matches;
        try {
          // The reflective check is called on the current time with expiry as its argument. A true
          // result shows the asset's date, and a false one shows the expiry date.
          matches = (Boolean) check.invoke(now, checkArgs);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
        String dateLine;
        if (matches) {
          dateLine = MessageFormatter.format(decodeString(-199226400 - -26520, -199226400 - -533, (int) seed),
              NlsMessages.formatDateLong(date));
        } else {
          dateLine = MessageFormatter.format(decodeString(-199226400 - -26523, -199226400 - -4695, (int) seed),
              NlsMessages.formatDateLong(expiry));
        }
        Object[] args = ReflectionHelper.wrapArgs(dateLine);
        Method method = ReflectionHelper.findMethod(-4472828272007690163L, seed);
        try {
          method.invoke(lines, args);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
      }

      String title = assetItem.getTitle();
      if (!StringUtil.isEmpty(title)) {
        String titleLine = token == null && title.endsWith("") ? title : title + "";
        Object[] args = ReflectionHelper.wrapArgs(titleLine);
        Method method = ReflectionHelper.findMethod(-4472828272007690163L, seed);
        try {
          method.invoke(lines, args);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
      }

      // The collected lines are passed to a static method whose result becomes the return value.
      Object[] args = ReflectionHelper.wrapArgs(lines);
      Method method = ReflectionHelper.findMethod(-4472034775366918071L, seed);
      try {
        return (List<String>) method.invoke(null, args);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean showChoiceAndOpenLink(LicenseContext context, boolean ownExpired, boolean isRenewal) {
    String token = ClientBridge.currentToken();
    Ref<Integer> dialogResult = new Ref<>();
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      long seed = 94689249354207L;
      String tok = ClientBridge.currentToken();
      String productName = getProductName(context, ownExpired);

      String titlePattern;
      if (tok == null && ownExpired) {
        titlePattern = isRenewal
            ? decodeString(1894616850 + 17420, 1894616850 - 2577, (int) seed)
            : decodeString(1894616850 + 17421, 1894616850 + 18712, (int) seed);
      } else if (tok != null ? ownExpired : isRenewal) {
        titlePattern = decodeString(1894616850 + 17418, 1894616850 + 8156, (int) seed);
      } else {
        titlePattern = decodeString(1894616850 + 17419, 1894616850 + 2480, (int) seed);
      }
      String dialogTitle = MessageFormatter.format(titlePattern, productName);

      String messagePattern = isRenewal
          ? decodeString(1894616850 + 17413, -1894616850 - 11090, (int) seed)
          : decodeString(1894616850 + 17410, -1894616850 - 21451, (int) seed);
      String message = MessageFormatter.format(messagePattern, productName);

      String[] options = {MessageFormatter.format(decodeString(1894616850 + 17411, 1894616850 + 3026, (int) seed)),
          MessageFormatter.format(decodeString(1894616850 + 17407, 1894616850 + 19208, (int) seed))};
      // The index of the chosen button leaves the lambda through dialogResult, because locals
      // captured by a lambda cannot be assigned.
      dialogResult.set(Messages.showDialog(JOptionPane.getRootFrame(), message, dialogTitle, options, 0,
          Messages.getErrorIcon()));
    });

    // Unboxing; this relies on the lambda having set the value before invokeAndWaitIfNeeded
    // returned.
    int choice = dialogResult.get();
    // Only without a token does button 1 open a link, and ownExpired decides whether the link
    // carries the license key.
    if (token == null && choice == 1) {
      String link = ownExpired ? reporter.format(context.getLicenseKey()) : reporter.getText();
      BrowserUtil.browse(link);
    }
    // Without a token the index is inverted: 0 becomes 1 and any other value becomes 0. So choice
    // 0 returns true, while 1 or any other index returns false. With a token, an odd index such as
    // 1 returns true.
    if (token == null) {
      choice = choice == 0 ? 1 : 0;
    }
    return (choice & 1) != 0;
  }

  @Override
  public boolean confirmAndOpenLink(LicenseContext context, boolean ownExpired, boolean isRenewal) {
    Ref<Integer> result = new Ref<>();
    String token = ClientBridge.currentToken();
    EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
      long seed = 103942719797578L;
      String tok = ClientBridge.currentToken();
      String productName = getProductName(context, ownExpired);

      String titlePattern;
      if (tok == null && ownExpired) {
        titlePattern = isRenewal
            ? decodeString(-216265500 - -16039, -216265500 - -4272, (int) seed)
            : decodeString(-216265500 - -16038, -216265500 - -13275, (int) seed);
      } else if (tok != null ? ownExpired : isRenewal) {
        titlePattern = decodeString(-216265500 - -16037, -216265500 - -10647, (int) seed);
      } else {
        titlePattern = decodeString(-216265500 - -16036, -216265500 - 3213, (int) seed);
      }
      String title = MessageFormatter.format(titlePattern, productName);

      String messagePattern = isRenewal
          ? decodeString(-216265500 - -16035, 216265500 + 2970, (int) seed)
          : decodeString(-216265500 - -16034, -216265500 - -25173, (int) seed);
      String message = MessageFormatter.format(messagePattern, productName);

      result.set(Messages.showDialog(JOptionPane.getRootFrame(), message, title,
          new String[]{MessageFormatter.format(decodeString(-216265500 - -16033, -216265500 - -28203, (int) seed)),
              MessageFormatter.format(decodeString(-216265500 - -16032, -216265500 - -13739, (int) seed)),
              MessageFormatter.format(decodeString(-216265500 - -16031, -216265500 - -5604, (int) seed))}, 0,
          Messages.getErrorIcon()));

      int choice = result.get();
      boolean withKey;
      if (tok != null) {
        withKey = choice != 0;
      } else {
        if (choice != 1) {
          // Leaves only the lambda. result is already set, so the return value below is still
          // computed.
          return;
        }
        withKey = ownExpired;
      }
      String link = withKey ? reporter.formatText(context.getLicenseKey()) : reporter.getDisplayText();
      BrowserUtil.browse(link);
    });

    // Without a token, button 0 returns true. With a token, button 1 returns true, and buttons 0
    // and 2 return false.
    int choice = result.get();
    if (token == null) {
      choice = choice == 0 ? 1 : 0;
    }
    return (choice & 1) != 0;
  }

  @Override
  public void showOptionsAndOpenLink(final LicenseContext context, boolean ownExpired, boolean isRenewal) {
    long seed = 118244749304262L;
    String token = ClientBridge.currentToken();
    String productName = getProductName(context, ownExpired);

    String titlePattern;
    if (token == null && ownExpired) {
      titlePattern = isRenewal
          ? decodeString(-4718520 - -(char) -11565, -4718520 - -(char) -27020, (int) seed)
          : decodeString(-4718520 - -(char) -11566, 4718520 - (char) -23377, (int) seed);
    } else if (token != null ? ownExpired : isRenewal) {
      titlePattern = decodeString(-4718520 - -(char) -11567, 4718520 - (char) -6923, (int) seed);
    } else {
      titlePattern = decodeString(-4718520 - -(char) -11568, 4718520 - (char) -29321, (int) seed);
    }
    String dialogTitle = MessageFormatter.format(titlePattern, productName);

    String messagePattern;
    if (token == null && ownExpired) {
      messagePattern = isRenewal
          ? decodeString(-4718520 - -(char) -11561, 4718520 - (char) -19014, (int) seed)
          : decodeString(-4718520 - -(char) -11562, 4718520 - (char) -26956, (int) seed);
    } else if (token != null ? ownExpired : isRenewal) {
      messagePattern = decodeString(-4718520 - -(char) -11563, -4718520 - -(char) -23655, (int) seed);
    } else {
      messagePattern = decodeString(-4718520 - -(char) -11564, -4718520 - -(char) -21140, (int) seed);
    }
    String message = MessageFormatter.format(messagePattern, productName);

    int choice = Messages.showDialog(JOptionPane.getRootFrame(), message,
        dialogTitle, new String[]{MessageFormatter.format(decodeString(-4718520 - -(char) -11589, 4718520 - (char) -21096, (int) seed)),
            MessageFormatter.format(decodeString(-4718520 - -(char) -11590, 4718520 - (char) -25311, (int) seed))},
        0,
        Messages.getErrorIcon());

    boolean withKey;
    // Without a token, only button 0 opens a link, unlike button 1 in the other methods. With a
    // token, a link always opens and is keyed for any choice but 0.
    if (token == null) {
      if (choice != 0) {
        return;
      }
      withKey = ownExpired;
    } else {
      withKey = choice != 0;
    }

    // Uses the same link choice as getReportUrl.
    String link = withKey ? reporter.format(context.getLicenseKey()) : reporter.getText();
    BrowserUtil.browse(link);
  }

  @Override
  public String buildTitle(LicenseContext context, boolean isThis) {
    long seed = 140332324875067L;
    if (isThis) {
      return MessageFormatter.format(decodeString(1436527200 + (char) -20580, 1436527200 + (char) -27792, (int) seed), getProductName(context, false));
    }
    return MessageFormatter.format(decodeString(1436527200 + (char) -20579, -1436527200 - 29545, (int) seed));
  }

  /**
   * Always uses the long style and the English locale whatever the default locale is, unlike the
   * NlsMessages.formatDateLong calls in buildReportLines.
   */
  private static String formatDate(Date expiredDate) {
    return DateFormat.getDateInstance(DateFormat.LONG, Locale.ENGLISH).format(expiredDate);
  }

  @Override
  public String getReportUrl(LicenseContext context, boolean appendKey) {
    return appendKey ? reporter.format(context.getLicenseKey()) : reporter.getText();
  }

  @Override
  public Labeled getReporter() {
    return reporter;
  }

  /**
   * isThis picks the context's product name; otherwise the IDE's full product name is used.
   * Without a token, a null name falls back to the context's name. With a token, the name is
   * returned as is and may be null.
   */
  private static String getProductName(LicenseContext context, boolean isThis) {
    String token = ClientBridge.currentToken();
    String name = isThis ? context.getProductName() : ApplicationNamesInfo.getInstance().getFullProductName();
    if (token != null) {
      return name;
    }
    return name != null ? name : context.getProductName();
  }

  // Decrypts the table entry selected by the seeds and caches the result.
  private static String decodeString(int id, int seed, int key) {
    int slot = id ^ key ^ -0x4D2B;
    slot &= 0xFFFF;

    if (encryptedStrings[slot] == null) return "";
    if (decodedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      // The low byte of the first encrypted char selects a table value. Bytes outside the listed
      // cases take the default.
      int tableKey = switch (chars[0] & 0xFF) {
        case 0 -> 117; case 1 -> 29; case 2 -> 122; case 3 -> 213; case 4 -> 176; case 5 -> 165; case 6 -> 128; case 7 -> 79;
        case 8 -> 118; case 9 -> 35; case 10 -> 215; case 11 -> 5; case 12 -> 178; case 13 -> 226; case 14 -> 76; case 15 -> 239;
        case 16 -> 32; case 17 -> 148; case 18 -> 19; case 19 -> 82; case 20 -> 26; case 21 -> 187; case 22 -> 166; case 23 -> 200;
        case 24 -> 104; case 25 -> 23; case 26 -> 30; case 27 -> 115; case 28 -> 253; case 29 -> 224; case 30 -> 142; case 31 -> 217;
        case 32 -> 219; case 33 -> 72; case 34 -> 68; case 35 -> 48; case 36 -> 83; case 37 -> 140; case 38 -> 163; case 39 -> 120;
        case 40 -> 66; case 41 -> 57; case 42 -> 195; case 43 -> 143; case 44 -> 237; case 45 -> 113; case 46 -> 234; case 47 -> 2;
        case 48 -> 201; case 49 -> 207; case 50 -> 1; case 51 -> 197; case 52 -> 78; case 53 -> 180; case 54 -> 255; case 55 -> 62;
        case 56 -> 22; case 57 -> 34; case 58 -> 160; case 59 -> 141; case 60 -> 250; case 61 -> 236; case 62 -> 51; case 63 -> 24;
        case 64 -> 70; case 65 -> 0; case 66 -> 241; case 67 -> 185; case 68 -> 233; case 69 -> 182; case 70 -> 172; case 71 -> 225;
        case 72 -> 144; case 73 -> 110; case 74 -> 44; case 75 -> 136; case 76 -> 74; case 77 -> 71; case 78 -> 243; case 79 -> 114;
        case 80 -> 247; case 81 -> 252; case 82 -> 38; case 83 -> 135; case 84 -> 189; case 85 -> 149; case 86 -> 88; case 87 -> 193;
        case 88 -> 95; case 89 -> 129; case 90 -> 40; case 91 -> 16; case 92 -> 84; case 93 -> 27; case 94 -> 7; case 95 -> 90;
        case 96 -> 196; case 97 -> 159; case 98 -> 41; case 99 -> 36; case 100 -> 156; case 101 -> 103; case 102 -> 11; case 103 -> 229;
        case 104 -> 6; case 105 -> 43; case 106 -> 131; case 107 -> 230; case 108 -> 152; case 109 -> 246; case 110 -> 205; case 111 -> 134;
        case 112 -> 94; case 113 -> 91; case 114 -> 15; case 115 -> 174; case 116 -> 139; case 117 -> 220; case 118 -> 67; case 119 -> 232;
        case 120 -> 228; case 121 -> 181; case 122 -> 153; case 123 -> 124; case 124 -> 28; case 125 -> 188; case 126 -> 101; case 127 -> 42;
        case 128 -> 210; case 129 -> 102; case 130 -> 56; case 131 -> 204; case 132 -> 223; case 133 -> 86; case 134 -> 251; case 135 -> 211;
        case 136 -> 218; case 137 -> 125; case 138 -> 77; case 139 -> 145; case 140 -> 54; case 141 -> 107; case 142 -> 80; case 143 -> 69;
        case 144 -> 123; case 145 -> 87; case 146 -> 221; case 147 -> 53; case 148 -> 222; case 149 -> 97; case 150 -> 216; case 151 -> 248;
        case 152 -> 132; case 153 -> 198; case 154 -> 65; case 155 -> 89; case 156 -> 105; case 157 -> 192; case 158 -> 194; case 159 -> 10;
        case 160 -> 121; case 161 -> 130; case 162 -> 8; case 163 -> 227; case 164 -> 63; case 165 -> 31; case 166 -> 92; case 167 -> 168;
        case 168 -> 184; case 169 -> 212; case 170 -> 235; case 171 -> 231; case 172 -> 208; case 173 -> 173; case 174 -> 20; case 175 -> 190;
        case 176 -> 126; case 177 -> 150; case 178 -> 116; case 179 -> 244; case 180 -> 177; case 181 -> 49; case 182 -> 155; case 183 -> 81;
        case 184 -> 18; case 185 -> 151; case 186 -> 37; case 187 -> 157; case 188 -> 214; case 189 -> 158; case 190 -> 242; case 191 -> 21;
        case 192 -> 55; case 193 -> 171; case 194 -> 12; case 195 -> 127; case 196 -> 75; case 197 -> 108; case 198 -> 61; case 199 -> 58;
        case 200 -> 202; case 201 -> 238; case 202 -> 45; case 203 -> 46; case 204 -> 209; case 205 -> 100; case 206 -> 179; case 207 -> 170;
        case 208 -> 146; case 209 -> 169; case 210 -> 254; case 211 -> 39; case 212 -> 13; case 213 -> 96; case 214 -> 59; case 215 -> 154;
        case 216 -> 203; case 217 -> 138; case 218 -> 73; case 219 -> 47; case 220 -> 98; case 221 -> 240; case 222 -> 17; case 223 -> 50;
        case 224 -> 109; case 225 -> 133; case 226 -> 161; case 227 -> 112; case 228 -> 3; case 229 -> 85; case 230 -> 111; case 231 -> 162;
        case 232 -> 93; case 233 -> 186; case 234 -> 249; case 235 -> 33; case 236 -> 147; case 237 -> 64; case 238 -> 183; case 239 -> 206;
        case 240 -> 52; case 241 -> 175; case 242 -> 191; case 243 -> 245; case 244 -> 137; case 245 -> 106; case 246 -> 167; case 247 -> 9;
        case 248 -> 4; case 249 -> 164; case 250 -> 119; case 251 -> 60; case 252 -> 25; case 253 -> 199; case 254 -> 14;
        default -> 99;
      };
      // Both running keys come from seed ^ key: the low byte for even positions and the next byte
      // for odd ones. Each has tableKey subtracted and is wrapped into the range 0 to 255. For
      // example, a low byte of 16 with tableKey 20 gives -4, then 252.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xFF) - tableKey;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xFFFF) >>> 8) - tableKey;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] ^= evenKey;
          // After each char, its key is rotated left by 5 bits within a byte and XORed with the
          // decrypted char. For example, 0x81 rotates to 0x30. Every char therefore depends on all
          // earlier chars at the same parity.
          evenKey = ((evenKey << 5) | (evenKey >>> 3)) ^ chars[i];
          evenKey &= 0xFF;
        } else {
          chars[i] ^= oddKey;
          oddKey = ((oddKey << 5) | (oddKey >>> 3)) ^ chars[i];
          oddKey &= 0xFF;
        }
      }
      // Cached, so each slot is decrypted at most once.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * T is inferred as RuntimeException at the call site, and the cast is erased, so the original
   * throwable is thrown unchanged. The return type only lets callers write throw sneakyThrow(...);
   * the method never returns normally.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
