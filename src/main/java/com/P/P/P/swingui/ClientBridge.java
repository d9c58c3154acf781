/*
 * Builds one product's licence panel: a header with a menu button, a scrolling text area for the
 * code, and a trailing row of links and the Activate button. Activate, sign-out, a finished
 * sign-in and the menu refresh all end in refresh. Refresh calls every bound action with the
 * product, then every bound change listener. Owners attach these callbacks through the bind
 * methods, and dispose drops them all.
 */
package com.P.P.P.swingui;

import com.P.P.P.consent.ConsentDialogHost;
import com.P.P.P.consent.LoginContext;
import com.P.P.P.consent.LoginPanel;
import com.P.P.P.startup.Failure;
import com.P.P.P.startup.LicenseKey;
import com.P.P.P.startup.MessageType;
import com.app.client.licensing.LicenseContext;
import com.app.licensing.client.LicenseException;
import com.app.platform.license.LicenseSettings;
import com.app.plugin.licensing.swingui.trial.Subscription;
import com.intellij.openapi.Disposable;
import com.licensing.plugin.core.task.LicenseSourceKey;
import com.licensing.plugin.ide.ErrorPresenter;
import com.plugin.app.core.ProductContext;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

/**
 * The licence panel of one product: the activation code, pasted or dropped into its text area, and its
 * activation. The class also carries the obfuscator's opaque flags of the swingui files: each is null on the
 * real path.
 */
public class ClientBridge extends JPanel implements Disposable {
    final ProductContext item;
    final LicenseModel model;
    final ConsentDialogHost consent;
    Subscription subscription;
    final JTextComponent textComponent = new JTextArea(6, 40);
    final JButton activateButton = new JButton("Activate");
    final JButton menuButton = new JButton("\u22ee");
    final LinkPanel pasteLink;
    final LinkPanel signInLink;
    final LinkPanel signOutLink;
    final NotificationImpl notice;
    final ErrorPresenter errorPresenter;
    private final JPanel contentPanel = new JPanel(new BorderLayout());
    /**
     * Copy-on-write lists let refresh iterate while callbacks are bound or cleared on another
     * thread, without a ConcurrentModificationException.
     */
    private final List<Consumer<ProductContext>> actions = new CopyOnWriteArrayList<>();
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();
    private PluginListModel listModel;

    public ClientBridge(ProductContext item, long key, LicenseModel model) {
        // With no consent host, the sign-in and sign-out links are built but never added to the
        // panel, and the title is null.
        this(item, key, model, null, null);
    }

    public ClientBridge(ProductContext item, long key, LicenseModel model, ConsentDialogHost consent, String title) {
        super(new BorderLayout());
        this.item = item;
        this.model = model;
        this.consent = consent;
        textComponent.setTransferHandler(new ClipboardImportHandler(this));
        // The key is split into its top 16 bits, middle 32 bits and low 16 bits. For example,
        // 0x0001_00000002_0003 gives 1, 2 and 3.
        errorPresenter = new ErrorDialogPresenter(new LicenseSourceKey((char) (key >>> 48), (int) (key << 16 >>> 32),
                (int) (key << 48 >>> 48), item.getCode()));
        activateButton.addActionListener(event -> activate());
        // The text component's paste goes through the transfer handler set above, so a pasted code
        // is read the same way as one dropped on the area.
        pasteLink = new LinkPanel("Paste", textComponent::paste);
        signInLink = new LinkPanel("Sign in", this::signIn);
        signOutLink = new LinkPanel("Sign out", () -> {
            consent.signOut();
            refresh();
        });
        menuButton.addMouseListener(new MenuMouseListener(new RefreshTask(this::refresh)));
        LicenseSettings settings = model.getSettings(item);
        // The notice is INFO only when settings exist and report licensed. Null settings count as
        // unlicensed and give WARN.
        notice = new NotificationImpl(settings != null && settings.isLicensed() ? MessageType.INFO : MessageType.WARN, title,
                model.getLabel(item), null, List.of());
        ListRowPanel header = new ListRowPanel(new BorderLayout());
        header.add(new JLabel(notice.getTitle()), BorderLayout.CENTER);
        header.add(menuButton, BorderLayout.EAST);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        // The account links come only with a consent host, ahead of Paste and Activate.
        if (consent != null) {
            buttons.add(signInLink);
            buttons.add(signOutLink);
        }
        buttons.add(pasteLink);
        buttons.add(activateButton);
        contentPanel.add(new JScrollPane(textComponent), BorderLayout.CENTER);
        contentPanel.add(buttons, BorderLayout.SOUTH);
        add(header, BorderLayout.NORTH);
        add(contentPanel, BorderLayout.CENTER);
    }

    /**
     * Keeps the subscription and asks Swing to lay the panel out again.
     */
    public void reportState(Subscription subscription, long key) {
        this.subscription = subscription;
        this.revalidate();
    }

    public void bindModel(char keyHigh, PluginListModel listModel, int keyMiddle, int keyLow) {
        this.listModel = listModel;
    }

    /**
     * Each bound action is called with this panel's product on every refresh, in the order they
     * were bound.
     */
    public void bindAction(char keyHigh, Consumer<ProductContext> action, int keyMiddle, int keyLow) {
        actions.add(action);
    }

    public void bindListener(char keyHigh, ChangeListener listener, int keyMiddle, int keyLow) {
        listeners.add(listener);
    }

    public JComponent getContentPanel(long key) {
        return contentPanel;
    }

    // Account licences: the account sign-in in a window of its own; going on from it closes it and refreshes the panel.
    void signIn() {
        // The dialog is modeless, so the rest of the window stays usable. A panel not yet in a
        // window gives a null owner, which makes the dialog ownerless.
        JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(this), Dialog.ModalityType.MODELESS);
        LoginPanel login = new LoginPanel(0x40af5003b89bL, consent, () -> {
            dialog.dispose();
            refresh();
        }, LoginContext.ConsentLoginContext, model.getLabel(item));
        // windowClosed is sent on dispose, so the login panel is released when the continue
        // callback disposes the dialog.
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                login.dispose();
            }
        });
        dialog.add(login);
        dialog.pack();
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    // Activates the code in the text area: the licence key must verify for this product, else the failure is shown.
    void activate() {
        try {
            // The built key is discarded. Only the constructor throwing decides the outcome.
            // Trimming drops whitespace around a pasted code.
            new LicenseKey(textComponent.getText().trim(), item.getCode(), new Date(), null);
        } catch (LicenseException e) {
            // Returning here skips refresh, so a rejected code never notifies the bound actions or
            // listeners.
            errorPresenter.showException(new LicenseContext(item.getCode(), model.getLabel(item)), new Failure(e.getMessage(), e));
            return;
        }
        refresh();
    }

    // Tells the list and the dialog that this product's licence may have changed.
    void refresh() {
        // Actions run before listeners, and both run on the calling thread.
        actions.forEach(action -> action.accept(item));
        ChangeEvent event = new ChangeEvent(this);
        listeners.forEach(listener -> listener.stateChanged(event));
    }

    @Override
    public void dispose() {
        // After this, refresh notifies nobody. The components themselves stay in place.
        actions.clear();
        listeners.clear();
    }

    /**
     * Each static accessor here returns null, and trace does nothing.
     */
    public static String state() {
        return null;
    }

    public static String currentToken() {
        return null;
    }

    public static String token() {
        return null;
    }

    public static String getMarker() {
        return null;
    }

    public static void trace(String message) {
    }
}
