/*
 * Drives the sign-in panel (LoginPanel) that opens from a paid product's licence panel. Each test
 * clears the stored account, installs a new CredentialStore and opens the panel through the
 * sign-in link. It then clicks buttons and presses Enter on the Swing thread and polls until the
 * expected card shows. The cards are reached by index in the panel's CardLayout; the test comments
 * treat 0 as logged out, 1 as logged in and 2 as input.
 */
package com.P.P.P.swingui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.P.P.P.consent.ConsentDialogHostImpl;
import com.P.P.P.consent.LoginPanel;
import com.P.P.P.startup.AccountRepository;
import com.P.P.P.startup.CredentialStore;
import com.P.P.P.startup.ProductKind;
import com.intellij.icons.AllIcons;
import com.intellij.ide.Prefs;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBTextField;
import com.plugin.account.LicenseAccessor;
import com.plugin.app.core.ProductContext;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class SignInTest {
    private final ProductContext product = new ProductContext("PAID", "Paid plug-in", false);
    private ClientBridge bridge;
    private LoginPanel login;
    /**
     * Collects each product the panel asks to refresh, in order.
     */
    private final List<ProductContext> refreshed = new ArrayList<>();

    /**
     * Returns every match in depth-first order, checking each child before its own children.
     */
    private static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : root.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    /**
     * Polls up to 100 times, 50 ms apart (about five seconds), and reads the condition on the
     * Swing thread each time; the one-element array lets the lambda pass the result out, and the
     * assertion fails if the condition never held.
     */
    private static void await(BooleanSupplier condition) throws Exception {
        boolean[] met = new boolean[1];
        for (int i = 0; i < 100 && !met[0]; i++) {
            TimeUnit.MILLISECONDS.sleep(50);
            SwingUtilities.invokeAndWait(() -> met[0] = condition.getAsBoolean());
        }
        assertTrue(met[0]);
    }

    /**
     * Takes the child at the given index from the first panel using CardLayout; it throws if there
     * is no such panel.
     */
    private Component card(int index) {
        return find(login, JPanel.class).stream().filter(p -> p.getLayout() instanceof CardLayout).findFirst().orElseThrow()
                .getComponent(index);
    }

    /**
     * The provider button is the one with the warning icon; it gives null until the providers have
     * loaded.
     */
    private JButton provider() {
        return find(login, JButton.class).stream().filter(b -> b.getIcon() == AllIcons.General.NotificationWarning).findFirst().orElse(null);
    }

    /**
     * Sets the first text field and calls its key listeners directly with an Enter press, without
     * going through the event queue.
     */
    private void enter(String text) {
        JBTextField field = find(login, JBTextField.class).get(0);
        field.setText(text);
        for (KeyListener listener : field.getKeyListeners()) {
            listener.keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        }
    }

    private void open() throws Exception {
        // Clearing the stored value and installing a new store makes each test start with no
        // account.
        Prefs.remove("");
        LicenseAccessor.setStore(new CredentialStore(new AccountRepository()));
        SwingUtilities.invokeAndWait(() -> {
            bridge = new ClientBridge(product, 1L, new LicenseModel(product, product, new HashMap<>(), List.of()),
                    new ConsentDialogHostImpl(null, ProductKind.OTHER), null);
            bridge.bindAction('\0', refreshed::add, 0, 0);
            // Accessible action 0 on the sign-in link opens the login window, which is then found
            // among the showing windows; if several match, the last one wins.
            bridge.signInLink.getAccessibleContext().getAccessibleAction().doAccessibleAction(0);
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && !find(window, LoginPanel.class).isEmpty()) {
                    login = find(window, LoginPanel.class).get(0);
                }
            }
        });
        assertTrue(card(0).isVisible());
        // The provider button shows up only once the providers have loaded.
        await(() -> provider() != null);
    }

    // From a product's licence panel: the providers load, choosing one opens the input card, a blank input is
    // refused (back to the logged-out card), the account typed in signs in, the logged-in card shows, and going
    // on applies the consent choice to the host, closes the sign-in and refreshes the panel; signing out forgets the account.
    @Test
    void signInFromTheLicencePanel() throws Exception {
        open();

        SwingUtilities.invokeAndWait(() -> provider().doClick());
        await(() -> card(2).isVisible());
        // Blank input is refused and the panel goes back to the logged-out card.
        SwingUtilities.invokeAndWait(() -> enter(""));
        await(() -> card(0).isVisible());

        SwingUtilities.invokeAndWait(() -> provider().doClick());
        await(() -> card(2).isVisible());
        SwingUtilities.invokeAndWait(() -> enter("ada"));
        await(() -> card(1).isVisible());
        // The typed name becomes the stored account's user.
        assertEquals("ada", LicenseAccessor.getStore().getCredentials().getUser());

        // The checkbox starts as the opposite of the current .second value; one click toggles it,
        // so after continuing the stored value is flipped, for example from true to false.
        boolean needsConsent = ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).second;
        JCheckBox consent = find((Container) card(1), JCheckBox.class).get(0);
        assertEquals(!needsConsent, consent.isSelected());
        SwingUtilities.invokeAndWait(consent::doClick);
        SwingUtilities.invokeAndWait(() -> find((Container) card(1), JButton.class).get(0).doClick());
        assertEquals(!needsConsent, ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).second);
        // Continuing refreshes the product once and closes the sign-in window.
        assertEquals(List.of(product), refreshed);
        assertFalse(login.isShowing());

        SwingUtilities.invokeAndWait(() -> bridge.signOutLink.getAccessibleContext().getAccessibleAction().doAccessibleAction(0));
        assertFalse(LicenseAccessor.getStore().hasAccount());
        // Signing out forgets the account and refreshes the product a second time.
        assertEquals(List.of(product, product), refreshed);
    }

    // The top link cancels the step waiting for input; the main button opens the server's sign-in page with the
    // busy row, whose retry link gives that sign-in up.
    @Test
    void cancelAndRetry() throws Exception {
        open();
        SwingUtilities.invokeAndWait(() -> provider().doClick());
        await(() -> card(2).isVisible());
        // The first visible ActionLink is the top link, which cancels the step waiting for input.
        SwingUtilities.invokeAndWait(() -> find(login, ActionLink.class).stream().filter(Component::isVisible).findFirst().orElseThrow().doClick());
        await(() -> card(0).isVisible());

        // The first button on the logged-out card is the main button, which starts sign-in through
        // the server's page and shows the busy row.
        SwingUtilities.invokeAndWait(() -> find((Container) card(0), JButton.class).get(0).doClick());
        await(() -> busyRow().isVisible());
        // The busy row's link gives that sign-in up, and the row hides again.
        SwingUtilities.invokeAndWait(() -> find(busyRow(), ActionLink.class).get(0).doClick());
        await(() -> !busyRow().isVisible());
        // Closes any option pane still open by setting its value to CANCEL_OPTION, so no dialog is
        // left behind.
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                find(window, JOptionPane.class).forEach(pane -> pane.setValue(JOptionPane.CANCEL_OPTION));
            }
        });
        assertFalse(LicenseAccessor.getStore().hasAccount());
        // Disposes the login window so it does not carry over into other tests.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(login).dispose());
    }

    /**
     * The busy row is the Box on the logged-out card whose first child is a label with the default
     * animated icon; it throws if no such row exists.
     */
    private Box busyRow() {
        return find((Container) card(0), Box.class).stream().filter(box -> box.getComponentCount() > 0
                && box.getComponent(0) instanceof JLabel && ((JLabel) box.getComponent(0)).getIcon() == AnimatedIcon.Default.INSTANCE).findFirst().orElseThrow();
    }
}
