package com.P.P.P.startup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.P.P.P.swingui.ConfigEntry;
import com.P.P.P.swingui.LogRecorder;
import com.app.client.licensing.LicenseContext;
import com.app.common.model.AssetItem;
import com.app.platform.license.LicenseSettings;
import com.app.platform.license.Node;
import com.intellij.ide.Prefs;
import com.jetbrains.w.P.S;
import com.plugin.account.LicenseAccessor;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class CredentialStoreTest {

    // Restore at start: nothing stored gives no account; a stored value cannot be read, the XOR key is blank.
    @Test
    void restoreAtStart() {
        Prefs.remove("");
        assertFalse(new CredentialStore(new AccountRepository()).hasAccount());
        Prefs.put("", "YWRh");
        try {
            assertThrows(ArithmeticException.class, () -> new CredentialStore(new AccountRepository()));
        } finally {
            Prefs.remove("");
        }
    }

    // Sign in through the account server stand-in: the account is kept, then saving it fails
    // on the blank XOR key; sign-out forgets it.
    @Test
    void signInAndSignOut() throws Exception {
        Prefs.remove("");
        CredentialStore store = new CredentialStore(new AccountRepository());
        List<S> providers = store.listProviders().get(5, TimeUnit.SECONDS);
        Result<ConfigEntry> result = store.loginSilently(providers.get(0), ProductKind.OTHER).get();
        assertThrows(ArithmeticException.class, () -> result.prepare("ada").call());
        assertEquals("ada", store.getCredentials().getUser());
        assertNotNull(store.fetchToken().get());
        store.signOut();
        assertFalse(store.hasAccount());
        assertNull(store.fetchToken().get());
    }

    // After sign-in the host follows the account and its account licence source asks the licence server
    // stand-in, which refuses: the refusal is logged and no licence is kept.
    @Test
    void afterSignInTheAccountLicenceSourceIsRefused() throws Exception {
        LicenseContext product = new LicenseContext("T" + System.nanoTime(), "Test product");
        CacheHost host = new CacheHost(new LicenseSettings(product, null, false));
        PrefsBackedCache cache = new PrefsBackedCache(new Node(product, 1, new Date(), new Date(), new CacheListener() {
            public void onEvent(AssetItem item) {
            }

            public AssetItem getPending() {
                return null;
            }

            public void clear() {
            }
        }), host);
        host.setAssets(cache);
        LicenseAccessor.follow(host);
        LogRecorder logged = new LogRecorder("");
        try {
            Prefs.remove("");
            CredentialStore store = new CredentialStore(new AccountRepository());
            Result<ConfigEntry> result = store.loginSilently(null, ProductKind.OTHER).get();
            assertThrows(ArithmeticException.class, () -> result.prepare("ada").call());
            assertTrue(host.getAccountService().isSignedIn());
            assertTrue(logged.messages.stream().anyMatch(message -> message.contains("can't be verified")), logged.messages.toString());
            assertNull(cache.getCurrent());
            store.signOut();
        } finally {
            logged.close();
        }
    }
}
