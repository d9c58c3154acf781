package com.P.P.P.consent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.P.P.P.startup.AccountRepository;
import com.P.P.P.startup.CredentialStore;
import com.P.P.P.startup.ProductKind;
import com.intellij.icons.AllIcons;
import com.intellij.ide.Prefs;
import com.intellij.ui.components.JBTextField;
import com.plugin.account.LicenseAccessor;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class LoginPanelTest {
    private LoginPanel panel;

    private static <T extends Component> List<T> find(Container root, Class<T> type, List<T> found) {
        for (Component child : root.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                find((Container) child, type, found);
            }
        }
        return found;
    }

    private static void await(BooleanSupplier condition) throws Exception {
        boolean[] met = new boolean[1];
        for (int i = 0; i < 100 && !met[0]; i++) {
            TimeUnit.MILLISECONDS.sleep(50);
            SwingUtilities.invokeAndWait(() -> met[0] = condition.getAsBoolean());
        }
        assertTrue(met[0]);
    }

    private int visibleCard() {
        JPanel cards = find(panel, JPanel.class, new ArrayList<>()).stream()
                .filter(p -> p.getLayout() instanceof CardLayout).findFirst().orElseThrow();
        for (int i = 0; i < cards.getComponentCount(); i++) {
            if (cards.getComponent(i).isVisible()) {
                return i;
            }
        }
        return -1;
    }

    private JButton provider() {
        return find(panel, JButton.class, new ArrayList<>()).stream()
                .filter(b -> b.getIcon() == AllIcons.General.NotificationWarning).findFirst().orElse(null);
    }

    // Sign in from the panel: the providers load, choosing one opens the input card, a blank input is
    // refused (back to the logged-out card), the account typed in signs in and the logged-in card shows.
    @Test
    void signsIn() throws Exception {
        Prefs.remove("");
        LicenseAccessor.setStore(new CredentialStore(new AccountRepository()));
        ConsentDialogHostImpl model = new ConsentDialogHostImpl(null, ProductKind.OTHER);
        SwingUtilities.invokeAndWait(() -> panel = new LoginPanel(0x40af5003b89bL, model, () -> { },
                LoginContext.SimpleLoginContext, "user"));
        assertEquals(0, visibleCard());
        await(() -> provider() != null);

        SwingUtilities.invokeAndWait(() -> provider().doClick());
        await(() -> visibleCard() == 2 && panel.controller != null);
        SwingUtilities.invokeAndWait(() -> panel.submit(0L, find(panel, JBTextField.class, new ArrayList<>()).get(0)));
        await(() -> visibleCard() == 0);

        SwingUtilities.invokeAndWait(() -> provider().doClick());
        await(() -> visibleCard() == 2);
        SwingUtilities.invokeAndWait(() -> {
            JBTextField field = find(panel, JBTextField.class, new ArrayList<>()).get(0);
            field.setText("ada");
            panel.submit(0L, field);
        });
        await(() -> visibleCard() == 1);
        assertEquals(FeatureFlags.LOGGED_IN, model.getLoginState());
        assertEquals("ada", LicenseAccessor.getStore().getCredentials().getUser());
        LicenseAccessor.getStore().signOut();
    }
}
