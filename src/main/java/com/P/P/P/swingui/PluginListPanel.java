package com.P.P.P.swingui;

import com.app.common.model.AssetItem;
import com.plugin.app.core.ProductContext;
import com.app.platform.license.LicenseSettings;
import com.product.plugin.core.MessageFormatter;
import com.P.P.P.consent.ConsentDialogHost;
import com.P.P.P.consent.ConsentDialogHostImpl;
import com.P.P.P.startup.ReflectionHelper;
import com.P.P.P.startup.ProductKind;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.components.JBList;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PluginListPanel extends JPanel implements Disposable {
    static final ProductContext otherItem;
    private final Map<ProductContext, ClientBridge> itemPanels;
    private final PluginListModel listModel;
    final JList<ProductContext> list;
    final LicenseModel model;
    final StatusSink statusSink;
    private final Box contentBox = JBBox.createHorizontalBox();
    private static final String[] stringTable;
    private static final String[] stringCache;

    // Decodes the encrypted string table and creates the "other" list entry.
    static {
        long keySeed = 54568267772819L;
        long otherSeed = keySeed ^ 0x38cbc9b706afL;
        String[] decoded = new String[14];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char segmentLength = '\u0006';
        int pos = -1;
        int key = 75;
        boolean secondPart = false;
        while (dataLength > 0) {
            pos++;
            String segment = data.substring(pos, pos + segmentLength);
            char[] chars = segment.toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 12;
                        break;
                    case 1:
                        mask = 47;
                        break;
                    case 2:
                        mask = 125;
                        break;
                    case 3:
                        mask = 71;
                        break;
                    case 4:
                        mask = 59;
                        break;
                    case 5:
                        mask = 36;
                        break;
                    default:
                        mask = 13;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
                i++;
            } while (i < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += segmentLength) < dataLength) {
                segmentLength = data.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            segmentLength = '\r';
            pos = -1;
            key = 22;
            secondPart = true;
        }
        stringTable = decoded;
        stringCache = new String[14];
        otherItem = ProductContext.of(decodeString(-708302280 - -23135, -708302280 - -29812, (int) keySeed),
                decodeString(-708302280 - -23132, 708302280 - 22208, (int) keySeed), otherSeed);
    }

    private static int listWidth() {
        return JBUI.scale(250);
    }

    public PluginListPanel(LicenseModel model, StatusSink statusSink, long keySeed) {
        super(new BorderLayout());
        long listModelSeed = keySeed ^ 0x2bf7ab2ea0e3L;
        long appendSeed = keySeed ^ 0x1858313649d3L;
        long rendererSeed = keySeed ^ 0x3b25399aff19L;
        int rendererHigh = (int) (rendererSeed >>> 48);
        int rendererMiddle = (int) (rendererSeed << 16 >>> 32);
        int rendererLow = (int) (rendererSeed << 48 >>> 48);
        long listSeed = keySeed ^ 0x4fd1ad4ab00bL;
        long panelMapSeed = keySeed ^ 0x1f5991f273a9L;
        long hintSeed = keySeed ^ 0x11b3be6f44f6L;
        long statusSeed = keySeed ^ 0x1ca82a601b3aL;
        int statusHigh = (int) (statusSeed >>> 48);
        int statusMiddle = (int) (statusSeed << 16 >>> 32);
        int statusLow = (int) (statusSeed << 48 >>> 48);
        long listenerSeed = keySeed ^ 0x7d18a4b4c76L;
        long actionsSeed = keySeed ^ 0x4ec100400ef1L;
        int actionsHigh = (int) (actionsSeed >>> 48);
        int actionsMiddle = (int) (actionsSeed << 16 >>> 32);
        int actionsLow = (int) (actionsSeed << 48 >>> 48);
        try {
            String marker = ClientBridge.getMarker();
            this.model = model;
            this.statusSink = statusSink;
            this.listModel = new PluginListModel(listModelSeed, model);
            if (marker != null) {
                this.list = null;
            } else {
                List<IdeaPluginDescriptor> plugins = getDisabledPaidPlugins();
                Object[] args = ReflectionHelper.noArgs();
                Method method = ReflectionHelper.method(-738663357358273885L, keySeed);
                boolean skipOtherItem;
                try {
                    skipOtherItem = (Boolean) method.invoke(plugins, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!skipOtherItem) {
                    this.listModel.append(appendSeed, otherItem);
                }
                this.list = this.createList(listSeed, this.listModel,
                        new PluginListRenderer((char) rendererHigh, rendererMiddle, rendererLow, model));
            }

            ConsentDialogHost consentInfo = new ConsentDialogHostImpl(model.getConsentInfo(), ProductKind.OTHER);
            this.itemPanels = this.createPanelMap(model, consentInfo, panelMapSeed);
            JScrollPane leftScrollPane = new JBScrollPane(this.list);
            leftScrollPane.setBorder(null);
            leftScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            HintPanel hintPanel = new HintPanel(consentInfo, hintSeed);
            hintPanel.setOpaque(false);
            hintPanel.setBorder(JBUI.Borders.empty(10));
            JPanel leftContainer = new JPanel(new BorderLayout());
            leftContainer.setBackground(UIUtil.getListBackground());
            leftContainer.add(leftScrollPane,
                    decodeString(-1298641560 - -(char) -19078, 1298510490 + (char) -1557, (int) keySeed));
            leftContainer.add(hintPanel,
                    decodeString(-1298641560 - -(char) -19077, 1298641560 - (char) -8318, (int) keySeed));
            this.list.addListSelectionListener(event -> {
                long lambdaSeed = 60670215088550L;
                long sidePanelSeed = lambdaSeed ^ 0x5c71fe3622d6L;
                int sidePanelHigh = (int) (sidePanelSeed >>> 48);
                int sidePanelMiddle = (int) (sidePanelSeed << 16 >>> 32);
                int sidePanelLow = (int) (sidePanelSeed << 48 >>> 48);
                long showSeed = lambdaSeed ^ 0x27572e3323e3L;
                String lambdaMarker = ClientBridge.getMarker();
                ProductContext selected = this.list.getSelectedValue();
                if (lambdaMarker == null && selected == null) {
                    this.list.setSelectedIndex(0);
                    return;
                }

                if (selected == otherItem) {
                    this.buildSidePanel((char) sidePanelHigh, sidePanelMiddle, sidePanelLow);
                    if (lambdaMarker == null) {
                        return;
                    }
                }

                this.showItem(showSeed, selected);
            });
            this.contentBox.setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 1, 0, 0));
            this.add(leftContainer,
                    decodeString(-1298641560 - -(char) -19080, 1298641560 - (char) -1123, (int) keySeed));
            this.add(this.contentBox,
                    decodeString(-1298641560 - -(char) -19079, -1298641560 - -(char) -12092, (int) keySeed));
            ProductContext active = model.getActiveContext();
            if (marker == null && active == null) {
                this.list.setSelectedIndex(0);
            } else {
                this.list.setSelectedValue(active, true);
            }

            this.refreshStatus((char) statusHigh, statusMiddle, statusLow);
            installListener(consentInfo, listenerSeed);
            consentInfo.bindActions(new ItemActionListener(this, model), (char) actionsHigh, actionsMiddle, actionsLow);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Nullable
    public ClientBridge getItemPanel(ProductContext item, long keySeed) {
        try {
            Object[] args = ReflectionHelper.args(item);
            Method method = ReflectionHelper.method(5762960615583186127L, keySeed);
            Object panel;
            try {
                panel = method.invoke(this.itemPanels, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (ClientBridge) panel;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void buildSidePanel(char seedHigh, int seedMiddle, int seedLow) {
        try {
            long keySeed = (long) seedHigh << 48 | (long) seedMiddle << 32 >>> 16 | (long) seedLow << 48 >>> 48;
            List<IdeaPluginDescriptor> allItems = getDisabledPaidPlugins();
            List<JBCheckBox> checkBoxes = new ArrayList<>();
            JButton selectAllButton = new JButton(
                    MessageFormatter.format(decodeString(-480764760 - 24623, -480764760 - 29374, (int) keySeed)));
            // Enables the button as soon as one check box is selected.
            Runnable updateSelectAllState = () -> {
                try {
                    long lambdaSeed = 30254885189979L;
                    String marker = ClientBridge.getMarker();
                    Object[] iteratorArgs = ReflectionHelper.noArgs();
                    Method iteratorMethod = ReflectionHelper.method(4121038450519272253L, lambdaSeed);
                    Iterator iterator;
                    try {
                        iterator = (Iterator) iteratorMethod.invoke(checkBoxes, iteratorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    while (true) {
                        Object[] checkArgs = ReflectionHelper.noArgs();
                        Method checkMethod = ReflectionHelper.method(4137457337171976611L, lambdaSeed);
                        boolean hasMore;
                        try {
                            hasMore = (Boolean) checkMethod.invoke(iterator, checkArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!hasMore) {
                            break;
                        }

                        Object[] nextArgs = ReflectionHelper.noArgs();
                        Method nextMethod = ReflectionHelper.method(4137534787516906235L, lambdaSeed);
                        Object next;
                        try {
                            next = nextMethod.invoke(iterator, nextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        JBCheckBox cb = (JBCheckBox) next;
                        if (marker != null) {
                            return;
                        }

                        if (marker != null) {
                            return;
                        }

                        if (cb.isSelected()) {
                            selectAllButton.setEnabled(true);
                            return;
                        }

                        if (marker != null) {
                            break;
                        }
                    }

                    selectAllButton.setEnabled(false);
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            };
            allItems.forEach(item -> {
                try {
                    long lambdaSeed = 22908741200010L;
                    JBCheckBox cb = new JBCheckBox(item.getName());
                    Object[] args = ReflectionHelper.args(cb);
                    Method method = ReflectionHelper.method(-6276189028053675127L, lambdaSeed);
                    try {
                        method.invoke(checkBoxes, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    cb.setTextIcon(PluginLogoApi.getIcon(item, 16, 16, null));
                    cb.setBorder(JBUI.Borders.empty(4, 12, 8, 0));
                    cb.addChangeListener(event -> updateSelectAllState.run());
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
            updateSelectAllState.run();
            selectAllButton.addActionListener(new SelectAllListener(this, allItems, checkBoxes));
            JPanel panel = new JPanel();
            panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
            panel.add(new JLabel(
                    MessageFormatter.format(decodeString(-480764760 - 24624, -480764760 - 13108, (int) keySeed))));
            Object[] args = ReflectionHelper.args((Consumer<JBCheckBox>) cb -> panel.add(cb));
            Method method = ReflectionHelper.method(5412294708723171440L, keySeed);
            try {
                method.invoke(checkBoxes, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            panel.add(selectAllButton);
            panel.setBorder(JBUI.Borders.empty(16));
            SwingUtilities.invokeLater(() -> {
                this.contentBox.removeAll();
                this.contentBox.add(JBUI.Panels.simplePanel().addToTop(JBUI.Panels.simplePanel().addToLeft(panel)));
                this.contentBox.revalidate();
                this.contentBox.repaint();
            });
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Plugins with a product code that are not enabled.
    @NotNull
    private static List<IdeaPluginDescriptor> getDisabledPaidPlugins() {
        return ContainerUtil.filter(PluginManager.getPlugins(), item -> {
            String marker = ClientBridge.getMarker();
            if (marker == null && item.isEnabled()) {
                return false;
            }
            return item.getProductCode() != null;
        });
    }

    private JList createList(long keySeed, PluginListModel listModel, PluginListRenderer listRenderer) {
        long itemSeed = keySeed ^ 0x65e85fb1cc51L;
        long cellSeed = keySeed ^ 0x54a8ee25e3f9L;
        int cellHigh = (int) (cellSeed >>> 48);
        int cellMiddle = (int) (cellSeed << 16 >>> 32);
        int cellLow = (int) (cellSeed << 48 >>> 48);
        String marker = ClientBridge.getMarker();
        boolean hasApplication = ApplicationManager.getApplication() != null;
        JList list = hasApplication ? new JBList(listModel) : new JList(listModel);
        list.setCellRenderer(listRenderer);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        int maxWidth = listWidth();

        for (int i = 0; i < listModel.getSize(); i++) {
            maxWidth = Integer.max(maxWidth, listRenderer.createCellComponent(list, (char) cellHigh,
                    listModel.getItem(itemSeed, i), 0, false, false, cellMiddle, cellLow).getPreferredSize().width);
            if (marker != null) {
                break;
            }
        }

        Dimension size = list.getMaximumSize();
        size.width = maxWidth;
        list.setMaximumSize(size);
        size = list.getPreferredSize();
        size.width = maxWidth;
        if (marker == null) {
            list.setPreferredSize(size);
        }

        if (marker == null && hasApplication) {
            ((JBList) list).setExpandableItemsEnabled(true);
        } else {
            list.addMouseMotionListener(new HoverHandler(this, list, listModel));
        }

        list.getAccessibleContext()
                .setAccessibleName(MessageFormatter.format(decodeString(533979180 - 11581, 533979180 - 2574, (int) keySeed)));
        return list;
    }

    public void dispose() {
    }

    private static void installListener(ConsentDialogHost consentInfo, long keySeed) {
        long listenerSeed = keySeed ^ 0x49108a0b4287L;
        consentInfo.bindActions(new RegistryListener(consentInfo), (char) (listenerSeed >>> 48),
                (int) (listenerSeed << 16 >>> 32), (int) (listenerSeed << 48 >>> 48));
    }

    @Nullable
    public JComponent getSelectedPanel(long keySeed) {
        long panelSeed = keySeed ^ 0x4edb5d9ae406L;
        String marker = ClientBridge.getMarker();
        Component comp;
        if (marker != null) {
            comp = this.contentBox;
        } else if (this.contentBox.getComponentCount() <= 0) {
            return null;
        } else {
            comp = this.contentBox.getComponent(0);
        }

        if (marker == null && !(comp instanceof ClientBridge)) {
            return null;
        }
        return ((ClientBridge) comp).getContentPanel(panelSeed);
    }

    private Map<ProductContext, ClientBridge> createPanelMap(LicenseModel model, ConsentDialogHost consentInfo, long keySeed) {
        try {
            long rootSeed = keySeed ^ 0x52fc7ee5dd5aL;
            String marker = ClientBridge.getMarker();
            Map<ProductContext, ClientBridge> itemPanels = new HashMap<>();
            ProductContext rootItem = model.getRootContext();
            if (marker != null) {
                return itemPanels;
            }

            if (rootItem != null) {
                Object[] args = ReflectionHelper.args(rootItem, this.createItemPanel(rootItem, this.model, rootSeed, consentInfo));
                Method method = ReflectionHelper.method(-8757537112116926239L, keySeed);
                try {
                    method.invoke(itemPanels, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            model.getChildContexts().forEach(item -> {
                try {
                    long lambdaSeed = 44836369791829L;
                    Object[] args = ReflectionHelper.args(item,
                            this.createItemPanel(item, this.model, lambdaSeed ^ 0x2d77e595a049L, consentInfo));
                    Method method = ReflectionHelper.method(-331711736945568270L, lambdaSeed);
                    try {
                        method.invoke(itemPanels, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
            return itemPanels;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private ClientBridge createItemPanel(ProductContext item, LicenseModel model, long keySeed, ConsentDialogHost consentInfo) {
        long panelSeed = keySeed ^ 0x18d0c13a866bL;
        long bindSeed = keySeed ^ 0x39bd5e7cc2dL;
        int bindHigh = (int) (bindSeed >>> 48);
        int bindMiddle = (int) (bindSeed << 16 >>> 32);
        int bindLow = (int) (bindSeed << 48 >>> 48);
        String marker = ClientBridge.getMarker();
        String title = marker != null || model.getActiveContext() == item ? model.getTitle() : null;
        ClientBridge itemPanel = new ClientBridge(item, panelSeed, model, consentInfo, title);
        Disposer.register(this, itemPanel);
        itemPanel.bindModel((char) bindHigh, this.listModel, bindMiddle, bindLow);
        itemPanel.bindAction((char) bindHigh, context -> {
            long refreshSeed = 0x7b6856d8be9L ^ 0x530be26b653cL;
            this.refreshStatus((char) (refreshSeed >>> 48), (int) (refreshSeed << 16 >>> 32),
                    (int) (refreshSeed << 48 >>> 48));
        }, bindMiddle, bindLow);
        itemPanel.bindListener((char) bindHigh, new ItemChangeListener(this), bindMiddle, bindLow);
        itemPanel.setMinimumSize(itemPanel.getPreferredSize());
        return itemPanel;
    }

    private void showItem(long keySeed, ProductContext item) {
        try {
            Object[] args = ReflectionHelper.args(item);
            Method method = ReflectionHelper.method(5364948648427977025L, keySeed);
            Object panel;
            try {
                panel = method.invoke(this.itemPanels, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JPanel itemPanel = (JPanel) panel;
            this.contentBox.removeAll();
            this.contentBox.add(itemPanel);
            this.contentBox.revalidate();
            this.contentBox.repaint();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void refreshStatus(char seedHigh, int seedMiddle, int seedLow) {
        try {
            long keySeed = (long) seedHigh << 48 | (long) seedMiddle << 32 >>> 16 | (long) seedLow << 48 >>> 48;
            long collectSeed = keySeed ^ 0x756c1d09bca9L;
            int collectHigh = (int) (collectSeed >>> 48);
            int collectMiddle = (int) (collectSeed << 16 >>> 32);
            int collectLow = (int) (collectSeed << 48 >>> 48);
            long visibilitySeed = keySeed ^ 0x461d6e58b55bL;
            int visibilityHigh = (int) (visibilitySeed >>> 48);
            int visibilityMiddle = (int) (visibilitySeed << 16 >>> 32);
            int visibilityLow = (int) (visibilitySeed << 48 >>> 48);
            String marker = ClientBridge.getMarker();
            ProductContext rootItem = this.model.getRootContext();
            boolean showPanel;
            if (rootItem == null) {
                showPanel = true;
            } else {
                Set items = this.collectItems(false, (char) collectHigh, collectMiddle, collectLow);
                Object[] args = ReflectionHelper.args(rootItem);
                Method method = ReflectionHelper.method(-1260258360681235454L, keySeed);
                boolean rootResult;
                try {
                    rootResult = (Boolean) method.invoke(items, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                showPanel = marker != null ? rootResult : !rootResult;
            }

            this.statusSink.setPanelVisible(showPanel, (char) visibilityHigh, visibilityMiddle, visibilityLow);
            Set selectedItems = this.collectItems(true, (char) collectHigh, collectMiddle, collectLow);
            if (rootItem != null && marker == null && !showPanel) {
                Object[] args = ReflectionHelper.args(rootItem);
                Method method = ReflectionHelper.method(-1243293957760623683L, keySeed);
                try {
                    method.invoke(selectedItems, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            int unlicensedCount;
            if (marker == null) {
                if (!showPanel) {
                    return;
                }
                Object[] args = ReflectionHelper.noArgs();
                Method method = ReflectionHelper.method(-1255150078726033715L, keySeed);
                boolean nothingSelected;
                try {
                    nothingSelected = (Boolean) method.invoke(selectedItems, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (nothingSelected) {
                    return;
                }
                unlicensedCount = 0;
            } else {
                unlicensedCount = showPanel ? 1 : 0;
            }

            int licensedCount = 0;
            Object[] iteratorArgs = ReflectionHelper.noArgs();
            Method iteratorMethod = ReflectionHelper.method(-1231886383227745472L, keySeed);
            Iterator iterator;
            try {
                iterator = (Iterator) iteratorMethod.invoke(selectedItems, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            while (true) {
                Object[] checkArgs = ReflectionHelper.noArgs();
                Method checkMethod = ReflectionHelper.method(-1232441759950047699L, keySeed);
                boolean hasMore;
                try {
                    hasMore = (Boolean) checkMethod.invoke(iterator, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!hasMore) {
                    break;
                }

                Object[] nextArgs = ReflectionHelper.noArgs();
                Method nextMethod = ReflectionHelper.method(-1232518662151344779L, keySeed);
                Object next;
                try {
                    next = nextMethod.invoke(iterator, nextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                ProductContext item = (ProductContext) next;
                LicenseSettings settings = this.model.getSettings(item);
                if (marker != null) {
                    return;
                }

                if (settings == null) {
                    continue;
                }

                if (settings.isLicensed()) {
                    licensedCount++;
                } else {
                    unlicensedCount++;
                }
            }

            String message;
            if (unlicensedCount > 0) {
                message = MessageFormatter.format(
                        decodeString(-1728551160 - -(char) -19753, -1728551160 - -(char) -6189, (int) keySeed),
                        unlicensedCount);
            } else {
                message = MessageFormatter.format(
                        decodeString(-1728551160 - -(char) -19768, 1728420090 + (char) -3912, (int) keySeed),
                        licensedCount);
            }

            this.statusSink.showMessage(message);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private Set collectItems(boolean includeChecked, char seedHigh, int seedMiddle, int seedLow) {
        try {
            long keySeed = (long) seedHigh << 48 | (long) seedMiddle << 32 >>> 16 | (long) seedLow << 48 >>> 48;
            long itemSeed = keySeed ^ 0x43fdc592dbc9L;
            String marker = ClientBridge.getMarker();
            Set<ProductContext> selected = null;
            int size = this.listModel.getSize();
            boolean interrupted = false;

            for (int i = 0; i < size; i++) {
                ProductContext item = this.listModel.getItem(itemSeed, i);
                LicenseSettings settings = this.model.getSettings(item);
                if (marker != null) {
                    interrupted = true;
                    break;
                }

                if (settings == null) {
                    continue;
                }

                // Items without an asset are always taken; others only when checked and asked for.
                AssetItem asset = settings.getAsset();
                if (asset != null && (!includeChecked || !asset.isChecked())) {
                    continue;
                }

                if (selected == null) {
                    selected = new HashSet<>();
                }
                Object[] args = ReflectionHelper.args(item);
                Method method = ReflectionHelper.method(5919036810903985384L, keySeed);
                try {
                    method.invoke(selected, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            if (!interrupted && (marker != null || selected != null)) {
                return selected;
            }

            Object[] args = ReflectionHelper.noArgs();
            Method method = ReflectionHelper.method(5928518678159472643L, keySeed);
            try {
                return (Set) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Decrypts an entry of the string table on first use and caches it.
    private static String decodeString(int indexKey, int cipherKey, int seed) {
        int index = (indexKey ^ seed ^ 0xfffff70d) & 0xffff;
        if (stringTable[index] == null) return "";
        if (stringCache[index] == null) {
            char[] chars = stringTable[index].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0:
                    offset = 194;
                    break;
                case 1:
                    offset = 95;
                    break;
                case 2:
                    offset = 32;
                    break;
                case 3:
                    offset = 71;
                    break;
                case 4:
                    offset = 107;
                    break;
                case 5:
                    offset = 186;
                    break;
                case 6:
                    offset = 76;
                    break;
                case 7:
                    offset = 77;
                    break;
                case 8:
                    offset = 209;
                    break;
                case 9:
                    offset = 53;
                    break;
                case 10:
                    offset = 22;
                    break;
                case 11:
                    offset = 173;
                    break;
                case 12:
                    offset = 63;
                    break;
                case 13:
                    offset = 118;
                    break;
                case 14:
                    offset = 72;
                    break;
                case 15:
                    offset = 158;
                    break;
                case 16:
                    offset = 212;
                    break;
                case 17:
                    offset = 214;
                    break;
                case 18:
                    offset = 20;
                    break;
                case 19:
                    offset = 59;
                    break;
                case 20:
                    offset = 208;
                    break;
                case 21:
                    offset = 33;
                    break;
                case 22:
                    offset = 87;
                    break;
                case 23:
                    offset = 5;
                    break;
                case 24:
                    offset = 119;
                    break;
                case 25:
                    offset = 13;
                    break;
                case 26:
                    offset = 18;
                    break;
                case 27:
                    offset = 12;
                    break;
                case 28:
                    offset = 26;
                    break;
                case 29:
                    offset = 242;
                    break;
                case 30:
                    offset = 128;
                    break;
                case 31:
                    offset = 131;
                    break;
                case 32:
                    offset = 24;
                    break;
                case 33:
                    offset = 215;
                    break;
                case 34:
                    offset = 220;
                    break;
                case 35:
                    offset = 132;
                    break;
                case 36:
                    offset = 166;
                    break;
                case 37:
                    offset = 248;
                    break;
                case 38:
                    offset = 108;
                    break;
                case 39:
                    offset = 37;
                    break;
                case 40:
                    offset = 55;
                    break;
                case 41:
                    offset = 113;
                    break;
                case 42:
                    offset = 117;
                    break;
                case 43:
                    offset = 140;
                    break;
                case 44:
                    offset = 65;
                    break;
                case 45:
                    offset = 255;
                    break;
                case 46:
                    offset = 133;
                    break;
                case 47:
                    offset = 43;
                    break;
                case 48:
                    offset = 124;
                    break;
                case 49:
                    offset = 111;
                    break;
                case 50:
                    offset = 102;
                    break;
                case 51:
                    offset = 78;
                    break;
                case 52:
                    offset = 196;
                    break;
                case 53:
                    offset = 135;
                    break;
                case 54:
                    offset = 31;
                    break;
                case 55:
                    offset = 125;
                    break;
                case 56:
                    offset = 142;
                    break;
                case 57:
                    offset = 19;
                    break;
                case 58:
                    offset = 153;
                    break;
                case 59:
                    offset = 189;
                    break;
                case 60:
                    offset = 89;
                    break;
                case 61:
                    offset = 221;
                    break;
                case 62:
                    offset = 237;
                    break;
                case 63:
                    offset = 23;
                    break;
                case 64:
                    offset = 44;
                    break;
                case 65:
                    offset = 52;
                    break;
                case 66:
                    offset = 148;
                    break;
                case 67:
                    offset = 178;
                    break;
                case 68:
                    offset = 93;
                    break;
                case 69:
                    offset = 187;
                    break;
                case 70:
                    offset = 199;
                    break;
                case 71:
                    offset = 224;
                    break;
                case 72:
                    offset = 120;
                    break;
                case 73:
                    offset = 79;
                    break;
                case 74:
                    offset = 234;
                    break;
                case 75:
                    offset = 84;
                    break;
                case 76:
                    offset = 97;
                    break;
                case 77:
                    offset = 61;
                    break;
                case 78:
                    offset = 219;
                    break;
                case 79:
                    offset = 51;
                    break;
                case 80:
                    offset = 201;
                    break;
                case 81:
                    offset = 58;
                    break;
                case 82:
                    offset = 39;
                    break;
                case 83:
                    offset = 90;
                    break;
                case 84:
                    offset = 94;
                    break;
                case 85:
                    offset = 162;
                    break;
                case 86:
                    offset = 82;
                    break;
                case 87:
                    offset = 170;
                    break;
                case 88:
                    offset = 1;
                    break;
                case 89:
                    offset = 67;
                    break;
                case 90:
                    offset = 159;
                    break;
                case 91:
                    offset = 34;
                    break;
                case 92:
                    offset = 122;
                    break;
                case 93:
                    offset = 202;
                    break;
                case 94:
                    offset = 250;
                    break;
                case 95:
                    offset = 105;
                    break;
                case 96:
                    offset = 83;
                    break;
                case 97:
                    offset = 116;
                    break;
                case 98:
                    offset = 235;
                    break;
                case 99:
                    offset = 227;
                    break;
                case 100:
                    offset = 211;
                    break;
                case 101:
                    offset = 243;
                    break;
                case 102:
                    offset = 56;
                    break;
                case 103:
                    offset = 179;
                    break;
                case 104:
                    offset = 172;
                    break;
                case 105:
                    offset = 129;
                    break;
                case 106:
                    offset = 165;
                    break;
                case 107:
                    offset = 195;
                    break;
                case 108:
                    offset = 177;
                    break;
                case 109:
                    offset = 149;
                    break;
                case 110:
                    offset = 2;
                    break;
                case 111:
                    offset = 210;
                    break;
                case 112:
                    offset = 185;
                    break;
                case 113:
                    offset = 9;
                    break;
                case 114:
                    offset = 180;
                    break;
                case 115:
                    offset = 80;
                    break;
                case 116:
                    offset = 30;
                    break;
                case 117:
                    offset = 137;
                    break;
                case 118:
                    offset = 175;
                    break;
                case 119:
                    offset = 146;
                    break;
                case 120:
                    offset = 10;
                    break;
                case 121:
                    offset = 60;
                    break;
                case 122:
                    offset = 42;
                    break;
                case 123:
                    offset = 57;
                    break;
                case 124:
                    offset = 47;
                    break;
                case 125:
                    offset = 28;
                    break;
                case 126:
                    offset = 217;
                    break;
                case 127:
                    offset = 85;
                    break;
                case 128:
                    offset = 176;
                    break;
                case 129:
                    offset = 64;
                    break;
                case 130:
                    offset = 138;
                    break;
                case 131:
                    offset = 98;
                    break;
                case 132:
                    offset = 239;
                    break;
                case 133:
                    offset = 103;
                    break;
                case 134:
                    offset = 240;
                    break;
                case 135:
                    offset = 14;
                    break;
                case 136:
                    offset = 15;
                    break;
                case 137:
                    offset = 169;
                    break;
                case 138:
                    offset = 184;
                    break;
                case 139:
                    offset = 253;
                    break;
                case 140:
                    offset = 45;
                    break;
                case 141:
                    offset = 100;
                    break;
                case 142:
                    offset = 181;
                    break;
                case 143:
                    offset = 81;
                    break;
                case 144:
                    offset = 231;
                    break;
                case 145:
                    offset = 247;
                    break;
                case 146:
                    offset = 218;
                    break;
                case 147:
                    offset = 203;
                    break;
                case 148:
                    offset = 46;
                    break;
                case 149:
                    offset = 126;
                    break;
                case 150:
                    offset = 75;
                    break;
                case 151:
                    offset = 144;
                    break;
                case 152:
                    offset = 66;
                    break;
                case 153:
                    offset = 147;
                    break;
                case 154:
                    offset = 164;
                    break;
                case 155:
                    offset = 244;
                    break;
                case 156:
                    offset = 88;
                    break;
                case 157:
                    offset = 223;
                    break;
                case 158:
                    offset = 54;
                    break;
                case 159:
                    offset = 25;
                    break;
                case 160:
                    offset = 110;
                    break;
                case 161:
                    offset = 238;
                    break;
                case 162:
                    offset = 143;
                    break;
                case 163:
                    offset = 69;
                    break;
                case 164:
                    offset = 41;
                    break;
                case 165:
                    offset = 49;
                    break;
                case 166:
                    offset = 145;
                    break;
                case 167:
                    offset = 3;
                    break;
                case 168:
                    offset = 136;
                    break;
                case 169:
                    offset = 232;
                    break;
                case 170:
                    offset = 163;
                    break;
                case 171:
                    offset = 154;
                    break;
                case 172:
                    offset = 160;
                    break;
                case 173:
                    offset = 225;
                    break;
                case 174:
                    offset = 123;
                    break;
                case 175:
                    offset = 127;
                    break;
                case 176:
                    offset = 91;
                    break;
                case 177:
                    offset = 62;
                    break;
                case 178:
                    offset = 171;
                    break;
                case 179:
                    offset = 182;
                    break;
                case 180:
                    offset = 241;
                    break;
                case 181:
                    offset = 229;
                    break;
                case 182:
                    offset = 230;
                    break;
                case 183:
                    offset = 198;
                    break;
                case 184:
                    offset = 27;
                    break;
                case 185:
                    offset = 205;
                    break;
                case 186:
                    offset = 183;
                    break;
                case 187:
                    offset = 40;
                    break;
                case 188:
                    offset = 21;
                    break;
                case 189:
                    offset = 11;
                    break;
                case 190:
                    offset = 191;
                    break;
                case 191:
                    offset = 134;
                    break;
                case 192:
                    offset = 17;
                    break;
                case 193:
                    offset = 104;
                    break;
                case 194:
                    offset = 252;
                    break;
                case 195:
                    offset = 156;
                    break;
                case 196:
                    offset = 106;
                    break;
                case 197:
                    offset = 114;
                    break;
                case 198:
                    offset = 121;
                    break;
                case 199:
                    offset = 188;
                    break;
                case 200:
                    offset = 0;
                    break;
                case 201:
                    offset = 48;
                    break;
                case 202:
                    offset = 155;
                    break;
                case 203:
                    offset = 206;
                    break;
                case 204:
                    offset = 216;
                    break;
                case 205:
                    offset = 226;
                    break;
                case 206:
                    offset = 4;
                    break;
                case 207:
                    offset = 141;
                    break;
                case 208:
                    offset = 7;
                    break;
                case 209:
                    offset = 254;
                    break;
                case 210:
                    offset = 249;
                    break;
                case 211:
                    offset = 168;
                    break;
                case 212:
                    offset = 92;
                    break;
                case 213:
                    offset = 109;
                    break;
                case 214:
                    offset = 29;
                    break;
                case 215:
                    offset = 213;
                    break;
                case 216:
                    offset = 8;
                    break;
                case 217:
                    offset = 236;
                    break;
                case 218:
                    offset = 101;
                    break;
                case 219:
                    offset = 112;
                    break;
                case 220:
                    offset = 157;
                    break;
                case 221:
                    offset = 99;
                    break;
                case 222:
                    offset = 115;
                    break;
                case 223:
                    offset = 152;
                    break;
                case 224:
                    offset = 35;
                    break;
                case 225:
                    offset = 246;
                    break;
                case 226:
                    offset = 228;
                    break;
                case 227:
                    offset = 193;
                    break;
                case 228:
                    offset = 233;
                    break;
                case 229:
                    offset = 245;
                    break;
                case 230:
                    offset = 150;
                    break;
                case 231:
                    offset = 190;
                    break;
                case 232:
                    offset = 161;
                    break;
                case 233:
                    offset = 86;
                    break;
                case 234:
                    offset = 38;
                    break;
                case 235:
                    offset = 36;
                    break;
                case 236:
                    offset = 70;
                    break;
                case 237:
                    offset = 50;
                    break;
                case 238:
                    offset = 74;
                    break;
                case 239:
                    offset = 167;
                    break;
                case 240:
                    offset = 139;
                    break;
                case 241:
                    offset = 207;
                    break;
                case 242:
                    offset = 96;
                    break;
                case 243:
                    offset = 68;
                    break;
                case 244:
                    offset = 192;
                    break;
                case 245:
                    offset = 222;
                    break;
                case 246:
                    offset = 197;
                    break;
                case 247:
                    offset = 251;
                    break;
                case 248:
                    offset = 73;
                    break;
                case 249:
                    offset = 151;
                    break;
                case 250:
                    offset = 174;
                    break;
                case 251:
                    offset = 200;
                    break;
                case 252:
                    offset = 16;
                    break;
                case 253:
                    offset = 6;
                    break;
                case 254:
                    offset = 204;
                    break;
                default:
                    offset = 130;
                    break;
            }

            int mixed = cipherKey ^ seed;
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }

            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }

            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }

            stringCache[index] = new String(chars).intern();
        }
        return stringCache[index];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
