package com.P.P.P.consent;

import com.P.P.P.startup.ReflectionHelper;
import com.P.P.P.swingui.HintPanel;
import com.plugin.app.core.usage.LicenseTracker;
import com.app.plugin.core.usage.UsageEventType;
import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import com.jetbrains.w.P.S;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginPanel extends JPanel implements Disposable {
    static final Logger LOG = Logger.getInstance(LoginPanel.class);

    final ConsentDialogHost model;
    ProgressTask controller;
    LogoutHandler logoutHandler;
    private final String userName;
    final Runnable onSuccess;
    @Nullable
    private final LoginSession session;
    private static final String[] ENCRYPTED_STRINGS;
    private static final String[] STRING_CACHE;

    // Unpacks the string table in two blocks, each chunk prefixed by its length.
    static {
        String[] decoded = new String[38];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\r';
        int offset = -1;
        int xorKey = 61;
        boolean secondBlock = false;
        while (packedLength > 0) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int position = 0;
            do {
                int mask;
                switch (position % 7) {
                    case 0: mask = 122; break;
                    case 1: mask = 35; break;
                    case 2: mask = 42; break;
                    case 3: mask = 22; break;
                    case 4: mask = 15; break;
                    case 5: mask = 5; break;
                    default: mask = 122; break;
                }
                chars[position] = (char) (chars[position] ^ (xorKey ^ mask));
                position++;
            } while (position < chars.length);
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (secondBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0006';
            offset = -1;
            xorKey = 124;
            secondBlock = true;
        }
        ENCRYPTED_STRINGS = decoded;
        STRING_CACHE = new String[38];
    }

    // The long key is mixed into the keys that every callee expects.
    public LoginPanel(long key,
                      @NotNull ConsentDialogHost model,
                      @NotNull Runnable onSuccess,
                      @NotNull @NlsSafe LoginContext loginContext,
                      @NotNull @NlsSafe String userName) {
        long consentKey = key ^ 0x7933f8712e57L;
        long sessionKey = key ^ 0x318b5e487c8eL;
        long listenerKey = key ^ 0x467b1d254385L;
        long layoutKey = key ^ 0x3279a5cc769fL;
        this.userName = userName;
        this.model = model;
        this.onSuccess = onSuccess;
        Consent consent = loginContext == LoginContext.SimpleLoginContext ? null : ConsentLookup.findConsent(consentKey);
        session = consent != null
                ? new LoginSession((char) (sessionKey >>> 48), (int) (sessionKey << 16 >>> 32), consent,
                (int) (sessionKey << 48 >>> 48))
                : null;

        model.bindActions(new ConsentListener(this), (char) (listenerKey >>> 48), (int) (listenerKey << 16 >>> 32),
                (int) (listenerKey << 48 >>> 48));
        buildLayout(layoutKey, loginContext);
        setBackground(JBColor.background());
        model.bindActions(new LoginListener(this), (char) (listenerKey >>> 48), (int) (listenerKey << 16 >>> 32),
                (int) (listenerKey << 48 >>> 48));
    }

    @Override
    public void dispose() {
        long key = 128907834257046L;
        long checkKey = key ^ 0x8ecd4073717L;
        long logoutKey = key ^ 0x44f73d65b320L;
        long cancelKey = key ^ 0x44f73d65b320L;
        if (checkCondition((char) (checkKey >>> 48), (int) (checkKey << 16 >>> 32), (int) (checkKey << 48 >>> 48),
                logoutHandler)) {
            logoutHandler.logout(logoutKey);
        }
        if (checkCondition((char) (checkKey >>> 48), (int) (checkKey << 16 >>> 32), (int) (checkKey << 48 >>> 48),
                controller)) {
            controller.cancel(cancelKey);
        }
    }

    private void buildLayout(long key, LoginContext loginContext) {
        long linkBoxKey = key ^ 0x49e3b2f6c8a8L;
        long labelKey = key ^ 0x730c9ebd401cL;
        long stateKey = key ^ 0x53c0dfbfbf7fL;
        long linksKey = key ^ 0x32442d7c1ecbL;
        long actionKey = key ^ 0x6f51e9410a68L;
        long inputKey = key ^ 0x48ef4e72384dL;
        long cardKey = key ^ 0x3dd3dc424162L;
        long listenerKey = key ^ 0x7402b8e9351aL;
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.weightx = 1.0;
        gbc.insets = JBInsets.emptyInsets();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        add(createLinkBox(linkBoxKey), gbc);
        gbc.fill = GridBagConstraints.NONE;

        Icon icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
        Icon iconOk = AllIcons.General.SuccessLogin;

        JLabel iconLabel = new JLabel();
        if (icon != null) {
            gbc.gridy++;
            gbc.insets = JBUI.insetsBottom(24);
            iconLabel.setIcon(icon);
            add(iconLabel, gbc);
        }
        gbc.gridy++;
        gbc.insets = JBInsets.emptyInsets();

        String text = loginContext.labelFor(userName, labelKey);
        JLabel label = new JLabel(text);
        label.setFont(JBFont.h1());
        add(label, gbc);
        model.observeState(stateKey, (state) -> {
            iconLabel.setIcon(state == FeatureFlags.LOGGED_IN ? iconOk : icon);
            label.setText(state == FeatureFlags.LOGGED_IN
                    ? IdeBundle.message(decryptString(1943768100 - (char) -12451, 1943768100 - (char) -20864,
                    (int) 173742417209L), userName)
                    : text);
        });

        JComponent linksPanel = createLinksPanel(linksKey);
        JComponent actionPanel = createActionPanel(actionKey);
        JComponent inputPanel = createInputPanel(inputKey);

        CardLayout layout = new CardLayout();
        JPanel cardPanel = new JPanel(layout);
        cardPanel.setOpaque(false);
        cardPanel.add(FeatureFlags.LOGGED_OUT.name(), linksPanel);
        cardPanel.add(FeatureFlags.LOGGED_IN.name(), actionPanel);
        cardPanel.add(decryptString(-170915280 - 29262, 170915280 + 5945, (int) key), inputPanel);
        layout.show(cardPanel, loginContext.cardFor(model, cardKey));

        if (loginContext == LoginContext.ManualLoginContext) {
            model.bindActions(new ManualLoginListener(this), (char) (listenerKey >>> 48),
                    (int) (listenerKey << 16 >>> 32), (int) (listenerKey << 48 >>> 48));
        }
        else {
            CardSwitchListener listener = new CardSwitchListener(this, layout, cardPanel);
            model.bindActions(listener, (char) (listenerKey >>> 48), (int) (listenerKey << 16 >>> 32),
                    (int) (listenerKey << 48 >>> 48));
            model.observeState(stateKey, listener);
        }

        gbc.gridy++;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 1;
        add(cardPanel, gbc);
    }

    private JComponent createLinkBox(long key) {
        long listenerKey = key ^ 0x3de10a1ffdb2L;
        Box linkBox = Box.createHorizontalBox();
        linkBox.setMinimumSize(new Dimension(0, 75));
        linkBox.setPreferredSize(new Dimension(0, 75));
        linkBox.setOpaque(false);

        ActionLink cancelLink = new ActionLink(
                IdeBundle.message(decryptString(1194965190 - 22907, -1194965190 - -20724, (int) key)), (ignored) -> {
            long lambdaKey = 121409901503944L;
            long checkKey = lambdaKey ^ 0x13ba97a17c49L;
            long cancelKey = lambdaKey ^ 0x5fa17ec3f87eL;
            if (checkCondition((char) (checkKey >>> 48), (int) (checkKey << 16 >>> 32),
                    (int) (checkKey << 48 >>> 48), controller)) {
                controller.cancel(cancelKey);
            }
        });
        cancelLink.setVisible(false);
        cancelLink.setBorder(JBUI.Borders.empty(12));
        cancelLink.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        cancelLink.setAlignmentY(JComponent.TOP_ALIGNMENT);

        model.bindActions(new LinkVisibilityListener(this, cancelLink), (char) (listenerKey >>> 48),
                (int) (listenerKey << 16 >>> 32), (int) (listenerKey << 48 >>> 48));
        linkBox.add(cancelLink);
        return linkBox;
    }

    private JComponent createActionPanel(long key) {
        long buttonKey = key ^ 0x4b1f24e5cba8L;
        long hintKey = key ^ 0x4421ef877575L;
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.weightx = 1.0;
        gbc.insets = JBUI.insetsTop(22);

        if (session != null) {
            panel.add(session, gbc);
        }
        else {
            panel.add(Box.createVerticalStrut(40), gbc);
        }


        gbc.gridy++;
        gbc.insets = JBUI.insetsTop(26);
        JButton button = ButtonFactory.create(
                (char) (buttonKey >>> 48),
                IdeBundle.message(decryptString(479060850 + (char) -17898, -479060850 + -(char) -22446, (int) key)),
                (ignored) -> fireSuccess(0x58b4cf9048e5L ^ 0x29c0650900a2L),
                (int) (buttonKey << 16 >>> 32),
                (int) (buttonKey << 48 >>> 48));
        button.setPreferredSize(new JBDimension(121, 38));
        button.setMinimumSize(new JBDimension(121, 38));
        panel.add(button, gbc);

        gbc.gridy++;
        gbc.weighty = 1;
        gbc.insets = JBInsets.emptyInsets();
        panel.add(Box.createGlue(), gbc);

        gbc.gridy++;
        gbc.weighty = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = JBUI.insets(0, 20, 20, 0);
        HintPanel hintPanel = new HintPanel(model, hintKey);
        hintPanel.setOpaque(false);
        panel.add(hintPanel, gbc);
        return panel;
    }

    void fireSuccess(long key) {
        long refreshKey = key ^ 0x31e8b5a37849L;
        if (session != null) {
            session.refresh(refreshKey);
        }
        onSuccess.run();
    }

    private JComponent createInputPanel(long key) {
        long buttonKey = key ^ 0x6ca183d6f98dL;
        long listenerKey = key ^ 0x3cedf69b0d57L;
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        GridBag bag = new GridBag()
                .setDefaultAnchor(GridBagConstraints.CENTER)
                .setDefaultFill(GridBagConstraints.BOTH)
                .setDefaultWeightX(1.0)
                .setDefaultInsets(JBInsets.emptyInsets());

        JEditorPane promptPane = new JEditorPane();
        promptPane.setEditable(false);
        promptPane.setContentType(decryptString(-1145158590 + -(char) -27498, 1145158590 + 22569, (int) key));
        promptPane.setOpaque(false);
        promptPane.addHyperlinkListener(new HyperlinkHandler(this, promptPane));
        promptPane.setAlignmentX(JComponent.CENTER_ALIGNMENT);

        JBTextField emailField = new JBTextField();
        TextFieldStyler.style(emailField);
        emailField.setAlignmentX(JComponent.CENTER_ALIGNMENT);
        emailField.getEmptyText().setText(IdeBundle.message(
                decryptString(-1145158590 + -(char) -27497, 1145158590 + (char) -27805, (int) key)));

        emailField.setOpaque(false);
        emailField.addKeyListener(new KeyHandler(this, emailField));
        emailField.getDocument().addDocumentListener(new DocumentChangeListener(this, emailField));

        JButton submitButton = ButtonFactory.create(
                (char) (buttonKey >>> 48),
                IdeBundle.message(decryptString(-1145158590 + -(char) -27496, -1145158590 + -(char) -32454, (int) key)),
                (ignored) -> submit(0x7c9c249e0307L ^ 0xae77bdd3328L, emailField),
                (int) (buttonKey << 16 >>> 32),
                (int) (buttonKey << 48 >>> 48));
        submitButton.setPreferredSize(new JBDimension(121, 38));
        submitButton.setMinimumSize(new JBDimension(121, 38));

        model.bindActions(new ProvidersListener(this, promptPane, emailField, submitButton),
                (char) (listenerKey >>> 48), (int) (listenerKey << 16 >>> 32), (int) (listenerKey << 48 >>> 48));
        model.bindActions(new FieldVisibilityListener(this, emailField),
                (char) (listenerKey >>> 48), (int) (listenerKey << 16 >>> 32), (int) (listenerKey << 48 >>> 48));

        panel.add(promptPane,
                bag.nextLine().next().insets(20, 120, 0, 120));
        panel.add(emailField,
                bag.nextLine().next().insets(22, 150, 0, 150));
        panel.add(submitButton,

                bag.nextLine().next().insetTop(25).fillCellNone().weightx(0));

        panel.add(Box.createVerticalGlue(), bag.nextLine().next().weighty(1));
        return panel;
    }

    void submit(long key, JTextComponent field) {
        long checkKey = key ^ 0xbaa3aef69aeL;
        long placeholderKey = key ^ 0x7d9ce94cca8aL;
        long scheduleKey = key ^ 0x5c0fd544f156L;
        if (!checkCondition((char) (checkKey >>> 48), (int) (checkKey << 16 >>> 32), (int) (checkKey << 48 >>> 48),
                controller)) {
            setPlaceholder(placeholderKey, field,
                    IdeBundle.message(decryptString(1598267580 - 14061, -1598267580 - -11105, (int) key)));
            return;
        }
        controller.schedule(scheduleKey, field.getText().trim());
        LicenseTracker.getInstance().logAction();
    }

    static void setPlaceholder(long key, JComponent component, @Nls @Nullable String placeholder) {
        String propertyKey = decryptString(-1240446480 + -(char) -22868, -1240446480 - 24737, (int) key);
        component.putClientProperty(propertyKey, placeholder == null
                ? null
                : decryptString(-1240446480 + -(char) -22875, 1240446480 + (char) -26445, (int) key));
        component.putClientProperty(decryptString(-1240446480 + -(char) -22874, 1240446480 + (char) -25273, (int) key),
                placeholder);
    }

    private JComponent createLinksPanel(long key) {
        long providersKey = key ^ 0x4e924c758190L;
        long listenerKey = key ^ 0x464695952bd1L;
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        GridBag bag = new GridBag()
                .setDefaultAnchor(GridBagConstraints.CENTER)
                .setDefaultFill(GridBagConstraints.NONE)
                .setDefaultWeightX(0, 1)
                .setDefaultWeightX(1, 0)
                .setDefaultWeightX(2, 1)
                .setDefaultWeightY(0);

        JComponent providerPanel = createProvidersPanel(providersKey);

        JLabel licenseLabel = new JLabel(IdeBundle.message(
                decryptString(-659282100 + -(char) -25047, -659282100 + -(char) -28961, (int) key)));
        licenseLabel.setForeground(ButtonFactory.TEXT_COLOR);
        ActionLink signUpLink = new ActionLink(IdeBundle.message(
                decryptString(-659282100 + -(char) -25046, 659282100 + 12306, (int) key)), (ignored) -> {
            try {
                long lambdaKey = 137750146233567L;
                ExecutorService executor = AppExecutorUtil.getAppExecutorService();
                // Opens the resolved address in the browser off the EDT.
                Object[] args = ReflectionHelper.runnableArgs(() -> {
                    try {
                        long runnableKey = 15322238784822L;
                        long urlKey = runnableKey ^ 0x54f35cacb6e8L;
                        try {
                            Object[] urlArgs = ReflectionHelper.keyArgs((char) (urlKey >>> 48),
                                    (int) (urlKey << 16 >>> 32), (int) (urlKey << 48 >>> 48));
                            Method urlMethod = ReflectionHelper.resolveMethod(-7681811371446122567L, runnableKey);
                            String url;
                            try {
                                url = (String) urlMethod.invoke(null, urlArgs);
                            }
                            catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            BrowserUtil.browse(url);
                        }
                        catch (IOException e) {
                            LOG.error(decryptString(2090435430 + 18785, 2090435430 + 31625, (int) runnableKey), e);
                        }
                    }
                    catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                });
                Method dispatchMethod = ReflectionHelper.resolveMethod(-5433350629801739675L, lambdaKey);
                try {
                    dispatchMethod.invoke(executor, args);
                }
                catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
            catch (Throwable t) {
                throw sneakyThrow(t);
            }
        });

        Box signUpRow = Box.createHorizontalBox();
        signUpRow.add(licenseLabel);
        signUpRow.add(Box.createHorizontalStrut(5));
        signUpRow.add(signUpLink);
        signUpRow.setBorder(JBUI.Borders.empty());

        ActionLink helpLink = new ActionLink(IdeBundle.message(
                decryptString(-659282100 + -(char) -25049, -659282100 - 31157, (int) key)),
                (ignored) -> BrowserUtil.browse(decryptString(2042857020 - 31608, 2042857020 - 25874,
                        (int) 19733122601780L)));

        JLabel busyLabel = new JLabel(IdeBundle.message(
                decryptString(-659282100 + -(char) -25048, -659282100 + -(char) -25304, (int) key)),
                AnimatedIcon.Default.INSTANCE,
                SwingConstants.LEADING);
        ActionLink retryLoginLink = new ActionLink(IdeBundle.message(
                decryptString(-659282100 + -(char) -25051, -659282100 - 10293, (int) key)), (ignored) -> {
            long lambdaKey = 94250942668605L;
            long checkKey = lambdaKey ^ 0x2869e45946bcL;
            long logoutKey = lambdaKey ^ 0x64720d3bc28bL;
            long notifyKey = lambdaKey ^ 0x4f7210d39bd5L;
            if (checkCondition((char) (checkKey >>> 48), (int) (checkKey << 16 >>> 32),
                    (int) (checkKey << 48 >>> 48), logoutHandler)) {
                logoutHandler.logout(logoutKey);
            }
            LicenseTracker.getInstance().logOpen();
            model.notifyState(true, notifyKey, null);
        });
        Box busyRow = Box.createHorizontalBox();
        busyRow.add(busyLabel);
        busyRow.add(Box.createHorizontalStrut(5));
        busyRow.add(retryLoginLink);

        busyRow.setVisible(false);
        model.bindActions(new BoxVisibilityListener(this, busyRow), (char) (listenerKey >>> 48),
                (int) (listenerKey << 16 >>> 32), (int) (listenerKey << 48 >>> 48));

        panel.add(Box.createHorizontalGlue(), bag.nextLine().next());
        panel.add(providerPanel, bag.next().insets(JBUI.insetsTop(32)));
        panel.add(Box.createHorizontalGlue(), bag.next());
        panel.add(signUpRow, bag.nextLine().next().coverLine(3).insetTop(22));
        panel.add(busyRow, bag.nextLine().next().coverLine(3).insetTop(25));
        panel.add(Box.createVerticalGlue(), bag.nextLine().next().coverLine(3).weighty(1));
        panel.add(helpLink, bag.nextLine().next().coverLine(3).insetBottom(16));
        return panel;
    }

    // True while the task exists and has not finished yet.
    private static boolean checkCondition(char keyHigh, int keyMiddle, int keyLow, BackgroundTask task) {
        long key = ((long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48) ^ 0x19d2e14159a4L;
        return task != null && !task.isDone(key);
    }

    @NotNull
    private JComponent createProvidersPanel(long key) {
        long buttonKey = key ^ 0x5898acad5e9bL;
        long loadKey = key ^ 0x75c99df2d8f2L;
        JPanel providerPanel = new JPanel(new GridBagLayout());
        providerPanel.setOpaque(false);
        providerPanel.setBorder(JBUI.Borders.empty());

        GridBag bag = new GridBag()
                .setDefaultWeightX(1)
                .setDefaultFill(GridBagConstraints.HORIZONTAL)
                .setDefaultPaddingX(0)
                .setDefaultInsets(JBUI.emptyInsets());
        JButton button = ButtonFactory.create(
                (char) (buttonKey >>> 48),
                IdeBundle.message(decryptString(-1798935750 - 25220, -1798935750 - 14984, (int) key)),
                (e) -> onProviderClicked(null, e, 0x16bd8d975c1eL ^ 0x5ba8b78cf973L),
                (int) (buttonKey << 16 >>> 32),
                (int) (buttonKey << 48 >>> 48));
        button.setPreferredSize(new JBDimension(230, 38));
        button.setMinimumSize(new JBDimension(230, 38));
        providerPanel.add(button, bag.nextLine().next());
        loadProviders((char) (loadKey >>> 48),
                (int) (loadKey << 16 >>> 32),
                (int) (loadKey << 48 >>> 48),
                (Consumer<List>) (providers) -> {
                    try {
                        long lambdaKey = 108756495863702L;
                        long separatorKey = lambdaKey ^ 0x794a0825a7e3L;
                        Object[] noArgs = ReflectionHelper.noArgs();
                        Method isEmptyMethod = ReflectionHelper.resolveMethod(-8086609592844586790L, lambdaKey);
                        boolean empty;
                        try {
                            empty = (Boolean) isEmptyMethod.invoke(providers, noArgs);
                        }
                        catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        if (!empty) {
                            providerPanel.add(createSeparator((char) (separatorKey >>> 48),
                                            (int) (separatorKey << 16 >>> 32), (int) (separatorKey << 48 >>> 48)),
                                    bag.nextLine().next().insets(5, 0, 5, 0));
                            Box linkPanel = Box.createHorizontalBox();
                            providers.forEach((Consumer<Pair>) (entry) -> {
                                if (linkPanel.getComponentCount() > 0) {
                                    linkPanel.add(Box.createHorizontalGlue());
                                }
                                linkPanel.add(createProviderButton((S) entry.first, (Image) entry.second));
                            });
                            providerPanel.add(linkPanel, bag.nextLine().next());
                            revalidate();
                        }
                    }
                    catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                });
        return providerPanel;
    }

    private JComponent createProviderButton(S provider, Image icon) {
        JButton button = new JButton();
        button.setIcon(icon != null ? new ImageIcon(icon) : AllIcons.General.NotificationWarning);
        button.setOpaque(false);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        button.setContentAreaFilled(false);
        button.setBorderPainted(false);
        button.addActionListener((e) -> onProviderClicked(provider, e, 0x641d156ead1dL ^ 0x29082f750870L));
        Dimension size = button.getPreferredSize();
        size.width = 30;
        button.setPreferredSize(size);
        return button;
    }

    // Chains the provider future through reflectively resolved calls; the consumer runs on the EDT.
    private void loadProviders(char keyHigh, int keyMiddle, int keyLow, Consumer consumer) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            CompletableFuture future = model.getFuture();
            Object[] timeoutArgs = ReflectionHelper.timeoutArgs(5000L, TimeUnit.MILLISECONDS);
            Method timeoutMethod = ReflectionHelper.resolveMethod(-8516934839762274540L, key);
            Object limited;
            try {
                limited = timeoutMethod.invoke(future, timeoutArgs);
            }
            catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] fallbackArgs = ReflectionHelper.functionArgs((Function<Throwable, List>) (th) -> {
                try {
                    long lambdaKey = 124320221383054L;
                    Object[] noArgs = ReflectionHelper.noArgs();
                    Method fallbackListMethod = ReflectionHelper.resolveMethod(5318589789748779835L, lambdaKey);
                    try {
                        return (List) fallbackListMethod.invoke(null, noArgs);
                    }
                    catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
            Method fallbackMethod = ReflectionHelper.resolveMethod(-8516974417655415030L, key);
            Object recovered;
            try {
                recovered = fallbackMethod.invoke(limited, fallbackArgs);
            }
            catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] mapArgs = ReflectionHelper.asyncFunctionArgs((Function<List, List>) (list) -> {
                return ContainerUtil.map(list, (provider) -> {
                    Image icon = loadIcon((S) provider, 0x7d291d04ae97L ^ 0x666f747ce127L);
                    return Pair.create((S) provider, icon);
                });
            }, AppExecutorUtil.getAppExecutorService());
            Method mapMethod = ReflectionHelper.resolveMethod(-8517305397010216367L, key);
            Object mapped;
            try {
                mapped = mapMethod.invoke(recovered, mapArgs);
            }
            catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] acceptArgs = ReflectionHelper.asyncConsumerArgs(consumer, EdtExecutorService.getInstance());
            Method acceptMethod = ReflectionHelper.resolveMethod(-8505037184404097100L, key);
            try {
                acceptMethod.invoke(mapped, acceptArgs);
            }
            catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static Image loadIcon(S provider, long key) {
        try {
            String url;
            if (UIUtil.isUnderDarcula()) {
                Object[] noArgs = ReflectionHelper.noArgs();
                Method darkUrlMethod = ReflectionHelper.resolveMethod(5751501135093579129L, key);
                try {
                    url = (String) darkUrlMethod.invoke(provider, noArgs);
                }
                catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
            else {
                Object[] noArgs = ReflectionHelper.noArgs();
                Method lightUrlMethod = ReflectionHelper.resolveMethod(5751583593530790549L, key);
                try {
                    url = (String) lightUrlMethod.invoke(provider, noArgs);
                }
                catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
            Image icon = null;
            try {
                String iconSource = url;
                // One known value is replaced by inline SVG markup instead of being fetched.
                if (iconSource.equals(decryptString(1769445000 + 32702, -1769445000 + -(char) -19916, (int) key))) {
                    iconSource = decryptString(1769445000 + 32703, -1769445000 + -(char) -13895, (int) key);
                    icon = SVGLoader.load(new ByteArrayInputStream(iconSource.getBytes(StandardCharsets.UTF_8)), 1.0f);
                }
                else {
                    icon = SVGLoader.load(new URL(url), 1.0f);
                }
            }
            catch (IOException e) {
                LOG.warn(decryptString(1769445000 + 32700, -1769445000 - 32748, (int) key) + url, e);
            }
            catch (Exception e) {
                LOG.error(decryptString(1769445000 + 32701, -1769445000 + -(char) -28136, (int) key), e);
            }
            return icon;
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void onProviderClicked(S provider, ActionEvent e, long key) {
        try {
            long selectionKey = key ^ 0x389212edc0a1L;
            model.recordSelection(selectionKey, provider);
            String providerName;
            if (provider != null) {
                Object[] noArgs = ReflectionHelper.noArgs();
                Method nameMethod = ReflectionHelper.resolveMethod(-6546504971402832812L, key);
                try {
                    providerName = (String) nameMethod.invoke(provider, noArgs);
                }
                catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
            else {
                providerName = decryptString(974898660 + 14011, 974898660 + 5902, (int) key);
            }
            LicenseTracker.getInstance().log(UsageEventType.LoginDialog, providerName, FusInputEvent.from(e));
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    private static JComponent createSeparator(char keyHigh, int keyMiddle, int keyLow) {
        long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        SeparatorWithText separator = new SeparatorWithText();
        separator.setCaption(IdeBundle.message(decryptString(-798478440 - -16878, 798478440 + 6112, (int) key)));
        separator.setCaptionCentered(true);
        separator.setFont(JBFont.regular());
        return separator;
    }

    private void showPopup(@NotNull @Nls String text, @NotNull JComponent anchor) {
        JPanel panel = new JPanel();
        panel.add(new JLabel(text));
        panel.setBackground(JBColor.background());
        panel.setBorder(JBUI.Borders.customLine(JBColor.gray));

        Popup popup = createPopup(anchor, panel);
        popup.show();

        new Alarm(this).addRequest(() -> {
            popup.hide();
        }, 3000);
    }

    private static Popup createPopup(JComponent anchorComponent, JComponent component) {
        Dimension preferredSize = component.getPreferredSize();
        int centerX = (anchorComponent.getSize().width / 2) - (preferredSize.width / 2);
        int topY = -preferredSize.height - 5;
        Point point = new Point(centerX, topY);
        SwingUtilities.convertPointToScreen(point, anchorComponent);
        return PopupFactory.getSharedInstance().getPopup(anchorComponent, component, point.x, point.y);
    }

    // Decodes one entry of the string table on first use and caches it.
    private static String decryptString(int index, int seed, int key) {
        int slot = (index ^ key ^ 0x59e6) & 0xffff;
        if (slot >= ENCRYPTED_STRINGS.length || ENCRYPTED_STRINGS[slot] == null || ENCRYPTED_STRINGS[slot].isEmpty()) return "";
        if (STRING_CACHE[slot] == null) {
            char[] chars = ENCRYPTED_STRINGS[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 231; break;
                case 1: shift = 48; break;
                case 2: shift = 191; break;
                case 3: shift = 226; break;
                case 4: shift = 208; break;
                case 5: shift = 217; break;
                case 6: shift = 59; break;
                case 7: shift = 8; break;
                case 8: shift = 56; break;
                case 9: shift = 218; break;
                case 10: shift = 190; break;
                case 11: shift = 15; break;
                case 12: shift = 17; break;
                case 13: shift = 96; break;
                case 14: shift = 198; break;
                case 15: shift = 108; break;
                case 16: shift = 69; break;
                case 17: shift = 58; break;
                case 18: shift = 124; break;
                case 19: shift = 167; break;
                case 20: shift = 142; break;
                case 21: shift = 7; break;
                case 22: shift = 195; break;
                case 23: shift = 239; break;
                case 24: shift = 127; break;
                case 25: shift = 139; break;
                case 26: shift = 135; break;
                case 27: shift = 81; break;
                case 28: shift = 204; break;
                case 29: shift = 181; break;
                case 30: shift = 211; break;
                case 31: shift = 236; break;
                case 32: shift = 71; break;
                case 33: shift = 224; break;
                case 34: shift = 219; break;
                case 35: shift = 205; break;
                case 36: shift = 223; break;
                case 37: shift = 175; break;
                case 38: shift = 46; break;
                case 39: shift = 214; break;
                case 40: shift = 43; break;
                case 41: shift = 88; break;
                case 42: shift = 185; break;
                case 43: shift = 125; break;
                case 44: shift = 35; break;
                case 45: shift = 121; break;
                case 46: shift = 251; break;
                case 47: shift = 250; break;
                case 48: shift = 6; break;
                case 49: shift = 27; break;
                case 50: shift = 207; break;
                case 51: shift = 115; break;
                case 52: shift = 148; break;
                case 53: shift = 82; break;
                case 54: shift = 242; break;
                case 55: shift = 18; break;
                case 56: shift = 106; break;
                case 57: shift = 233; break;
                case 58: shift = 63; break;
                case 59: shift = 158; break;
                case 60: shift = 33; break;
                case 61: shift = 141; break;
                case 62: shift = 109; break;
                case 63: shift = 255; break;
                case 64: shift = 120; break;
                case 65: shift = 183; break;
                case 66: shift = 19; break;
                case 67: shift = 188; break;
                case 68: shift = 197; break;
                case 69: shift = 112; break;
                case 70: shift = 91; break;
                case 71: shift = 95; break;
                case 72: shift = 128; break;
                case 73: shift = 137; break;
                case 74: shift = 116; break;
                case 75: shift = 49; break;
                case 76: shift = 134; break;
                case 77: shift = 189; break;
                case 78: shift = 169; break;
                case 79: shift = 70; break;
                case 80: shift = 225; break;
                case 81: shift = 13; break;
                case 82: shift = 40; break;
                case 83: shift = 80; break;
                case 84: shift = 2; break;
                case 85: shift = 213; break;
                case 86: shift = 182; break;
                case 87: shift = 44; break;
                case 88: shift = 26; break;
                case 89: shift = 254; break;
                case 90: shift = 76; break;
                case 91: shift = 75; break;
                case 92: shift = 45; break;
                case 93: shift = 187; break;
                case 94: shift = 178; break;
                case 95: shift = 154; break;
                case 96: shift = 32; break;
                case 97: shift = 235; break;
                case 98: shift = 10; break;
                case 99: shift = 157; break;
                case 100: shift = 151; break;
                case 101: shift = 52; break;
                case 102: shift = 77; break;
                case 103: shift = 90; break;
                case 104: shift = 193; break;
                case 105: shift = 240; break;
                case 106: shift = 159; break;
                case 107: shift = 60; break;
                case 108: shift = 173; break;
                case 109: shift = 194; break;
                case 110: shift = 192; break;
                case 111: shift = 111; break;
                case 112: shift = 228; break;
                case 113: shift = 232; break;
                case 114: shift = 201; break;
                case 115: shift = 3; break;
                case 116: shift = 171; break;
                case 117: shift = 104; break;
                case 118: shift = 244; break;
                case 119: shift = 130; break;
                case 120: shift = 238; break;
                case 121: shift = 85; break;
                case 122: shift = 140; break;
                case 123: shift = 229; break;
                case 124: shift = 172; break;
                case 125: shift = 155; break;
                case 126: shift = 174; break;
                case 127: shift = 247; break;
                case 128: shift = 212; break;
                case 129: shift = 117; break;
                case 130: shift = 65; break;
                case 131: shift = 252; break;
                case 132: shift = 89; break;
                case 133: shift = 150; break;
                case 134: shift = 177; break;
                case 135: shift = 30; break;
                case 136: shift = 101; break;
                case 137: shift = 98; break;
                case 138: shift = 24; break;
                case 139: shift = 42; break;
                case 140: shift = 146; break;
                case 141: shift = 57; break;
                case 142: shift = 163; break;
                case 143: shift = 186; break;
                case 144: shift = 152; break;
                case 145: shift = 68; break;
                case 146: shift = 246; break;
                case 147: shift = 37; break;
                case 148: shift = 245; break;
                case 149: shift = 78; break;
                case 150: shift = 93; break;
                case 151: shift = 86; break;
                case 152: shift = 25; break;
                case 153: shift = 4; break;
                case 154: shift = 138; break;
                case 155: shift = 165; break;
                case 156: shift = 34; break;
                case 157: shift = 160; break;
                case 158: shift = 203; break;
                case 159: shift = 61; break;
                case 160: shift = 21; break;
                case 161: shift = 62; break;
                case 162: shift = 143; break;
                case 163: shift = 51; break;
                case 164: shift = 166; break;
                case 165: shift = 221; break;
                case 166: shift = 196; break;
                case 167: shift = 222; break;
                case 168: shift = 153; break;
                case 169: shift = 241; break;
                case 170: shift = 131; break;
                case 171: shift = 103; break;
                case 172: shift = 1; break;
                case 173: shift = 202; break;
                case 174: shift = 31; break;
                case 175: shift = 162; break;
                case 176: shift = 145; break;
                case 177: shift = 54; break;
                case 178: shift = 123; break;
                case 179: shift = 53; break;
                case 180: shift = 126; break;
                case 181: shift = 14; break;
                case 182: shift = 113; break;
                case 183: shift = 23; break;
                case 184: shift = 170; break;
                case 185: shift = 66; break;
                case 186: shift = 36; break;
                case 187: shift = 12; break;
                case 188: shift = 83; break;
                case 189: shift = 210; break;
                case 190: shift = 132; break;
                case 191: shift = 16; break;
                case 192: shift = 209; break;
                case 193: shift = 9; break;
                case 194: shift = 22; break;
                case 195: shift = 243; break;
                case 196: shift = 79; break;
                case 197: shift = 179; break;
                case 198: shift = 105; break;
                case 199: shift = 107; break;
                case 200: shift = 230; break;
                case 201: shift = 110; break;
                case 202: shift = 176; break;
                case 203: shift = 100; break;
                case 204: shift = 200; break;
                case 205: shift = 28; break;
                case 206: shift = 180; break;
                case 207: shift = 149; break;
                case 208: shift = 248; break;
                case 209: shift = 253; break;
                case 210: shift = 129; break;
                case 211: shift = 84; break;
                case 212: shift = 147; break;
                case 213: shift = 73; break;
                case 214: shift = 133; break;
                case 215: shift = 72; break;
                case 216: shift = 216; break;
                case 217: shift = 11; break;
                case 218: shift = 122; break;
                case 219: shift = 215; break;
                case 220: shift = 20; break;
                case 221: shift = 74; break;
                case 222: shift = 64; break;
                case 223: shift = 94; break;
                case 224: shift = 227; break;
                case 225: shift = 220; break;
                case 226: shift = 168; break;
                case 227: shift = 156; break;
                case 228: shift = 249; break;
                case 229: shift = 102; break;
                case 230: shift = 237; break;
                case 231: shift = 5; break;
                case 232: shift = 164; break;
                case 233: shift = 55; break;
                case 234: shift = 0; break;
                case 235: shift = 184; break;
                case 236: shift = 234; break;
                case 237: shift = 99; break;
                case 238: shift = 206; break;
                case 239: shift = 136; break;
                case 240: shift = 38; break;
                case 241: shift = 47; break;
                case 242: shift = 118; break;
                case 243: shift = 97; break;
                case 244: shift = 92; break;
                case 245: shift = 199; break;
                case 246: shift = 119; break;
                case 247: shift = 29; break;
                case 248: shift = 39; break;
                case 249: shift = 67; break;
                case 250: shift = 50; break;
                case 251: shift = 87; break;
                case 252: shift = 114; break;
                case 253: shift = 144; break;
                case 254: shift = 41; break;
                default: shift = 161; break;
            }
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                }
                else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            STRING_CACHE[slot] = new String(chars).intern();
        }
        return STRING_CACHE[slot];
    }

    // Rethrows checked exceptions unchanged from contexts that cannot declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
