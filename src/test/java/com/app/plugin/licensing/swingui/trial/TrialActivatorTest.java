package com.app.plugin.licensing.swingui.trial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.P.P.P.startup.AccountRepository;
import com.P.P.P.startup.CacheListener;
import com.P.P.P.startup.CacheHost;
import com.P.P.P.startup.CredentialStore;
import com.P.P.P.startup.PrefsBackedCache;
import com.P.P.P.swingui.ConfigEntry;
import com.P.P.P.swingui.LicenseDialog;
import com.P.P.P.swingui.LicenseModel;
import com.P.P.P.swingui.LogRecorder;
import com.app.client.licensing.LicenseContext;
import com.app.common.model.AssetItem;
import com.app.platform.license.AppState;
import com.app.platform.license.LicenseSettings;
import com.app.platform.license.Node;
import com.app.plugin.licensing.stats.UsageTracker;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.plugin.account.LicenseAccessor;
import com.plugin.app.core.ProductContext;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TrialActivatorTest {
    // the hidden product names read blank, so only a product named "" is offered the trial
    private final ProductContext product = new ProductContext("", "", false);
    private final LogRecorder usage = new LogRecorder(UsageTracker.class.getName());

    @BeforeAll
    static void host() {
        if (ApplicationManager.getApplication() == null) {
            ApplicationManager.setApplication(new Application());
        }
    }

    @AfterEach
    void reset() throws Exception {
        this.usage.close();
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof LicenseDialog) {
                    window.dispose();
                }
            }
        });
        LicenseAccessor.setStore(null);
        AppState.setInstance(null);
    }

    // Opens the licence dialog as the licence flow packs it, and finds its trial page.
    private static TrialPage openTrialPage(LicenseModel model) throws Exception {
        AtomicReference<TrialPage> page = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            LicenseDialog dialog = new LicenseDialog(model);
            dialog.pack();
            dialog.setVisible(true);
            page.set(find(dialog.getContentPane(), TrialPage.class).get(0));
        });
        return page.get();
    }

    private static <T> List<T> find(Container root, Class<T> type) {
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

    private static JButton button(TrialPage page, Class<?> action) {
        return find(page, JButton.class).stream().filter(b -> action.isInstance(b.getAction())).findFirst().orElse(null);
    }

    // Presses Start trial and waits until the page has left its in-progress state.
    private List<String> startTrial(TrialPage page) throws Exception {
        JButton start = button(page, StartTrialAction.class);
        SwingUtilities.invokeAndWait(start::doClick);
        boolean[] done = new boolean[1];
        for (int i = 0; i < 200 && !done[0]; i++) {
            TimeUnit.MILLISECONDS.sleep(50);
            SwingUtilities.invokeAndWait(() -> done[0] = start.isEnabled());
        }
        assertTrue(done[0]);
        List<String> events = new ArrayList<>(this.usage.messages);
        this.usage.messages.clear();
        return events;
    }

    // Signed out, the local licence record is tried: it holds no licence, so the start fails ("Other"),
    // the page's listener shows the (hidden, blank) message and the page leaves its in-progress state.
    @Test
    void startTrialSignedOut() throws Exception {
        TrialPage page = openTrialPage(new LicenseModel(product, product, new HashMap<>(), List.of()));
        SwingUtilities.invokeAndWait(() -> page.message.setText(null));
        assertEquals(List.of("trialStarted", "failure:Other"), startTrial(page));
        assertEquals("", page.message.getText());
        assertNull(page.getResult());
    }

    // Signed in: without an account licence source the trial is not supported; with the account licence cache,
    // the trial request goes to the licence server stand-in, which refuses, and its message reaches the page.
    @Test
    void startTrialSignedIn() throws Exception {
        CredentialStore store = new CredentialStore(new AccountRepository());
        LicenseAccessor.setStore(store);
        // the account is kept; saving it fails on the blank XOR key
        assertThrows(ArithmeticException.class, () -> store.setCredentials(ConfigEntry.of("ada", "token")));
        TrialPage page = openTrialPage(new LicenseModel(product, product, new HashMap<>(), List.of()));
        assertEquals(List.of("trialStarted", "failure:TrialNotSupported"), startTrial(page));

        LicenseContext owner = new LicenseContext("", "");
        CacheListener adopted = new CacheListener() {
            public void onEvent(AssetItem item) {
            }

            public AssetItem getPending() {
                return null;
            }

            public void clear() {
            }
        };
        PrefsBackedCache cache = new PrefsBackedCache(new Node(owner, 0, new Date(), new Date(), adopted),
                new CacheHost(new LicenseSettings(owner, null, false)));
        page = openTrialPage(new LicenseModel(product, product, new HashMap<>(), List.of(cache)));
        assertEquals(List.of("trialStarted", "failure:Other"), startTrial(page));
        assertFalse(page.message.getText().isEmpty());
        assertTrue(page.message.isShowing() && page.message.getHeight() > 0);
        assertNull(cache.getCurrent());
    }

    // Start trial is offered only for the product names the code compares with (hidden, blank here).
    @Test
    void startTrialOfferedOnlyForComparedNames() throws Exception {
        ProductContext named = new ProductContext("PC", "Paid plug-in", false);
        TrialPage page = openTrialPage(new LicenseModel(named, named, new HashMap<>(), List.of()));
        assertNull(button(page, StartTrialAction.class));
        assertEquals(2, find(page, JButton.class).size());
    }

    // The page's link opens through BrowserUtil (its address is blank); the proxy action opens the host's proxy settings.
    @Test
    void linkAndProxySettings() throws Exception {
        AppState.setInstance(new CacheHost(null));
        TrialPage page = openTrialPage(new LicenseModel(product, product, new HashMap<>(), List.of()));
        SwingUtilities.invokeAndWait(button(page, OpenPageAction.class)::doClick);
        SwingUtilities.invokeLater(button(page, SecondaryAction.class)::doClick);
        Window settings = null;
        for (int i = 0; i < 200 && settings == null; i++) {
            TimeUnit.MILLISECONDS.sleep(50);
            for (Window window : Window.getWindows()) {
                if (window instanceof Dialog && window.isShowing() && "HTTP Proxy".equals(((Dialog) window).getTitle())) {
                    settings = window;
                }
            }
        }
        assertFalse(settings == null);
        SwingUtilities.invokeAndWait(settings::dispose);
        assertEquals(List.of("link:StartTrialDialogLink", "dialog:StartTrialDialog"), this.usage.messages);
    }
}
