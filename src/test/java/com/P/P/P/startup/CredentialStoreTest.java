package com.P.P.P.startup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.P.P.P.swingui.ConfigEntry;
import com.intellij.ide.Prefs;
import com.jetbrains.w.P.S;
import com.plugin.account.LicenseAccessor;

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

    // Sign in through the account server stand-in: a blank account is refused; the account is kept and
    // announced, then saving it fails on the blank XOR key; sign-out forgets it.
    @Test
    void signInAndSignOut() throws Exception {
        Prefs.remove("");
        CredentialStore store = new CredentialStore(new AccountRepository());
        List<S> providers = store.listSessions().get(5, TimeUnit.SECONDS);
        Result<ConfigEntry> result = store.loginSilently(providers.get(0), ProductKind.OTHER).get();
        assertTrue(result.isReady());
        assertThrows(CancellationException.class, () -> result.prepare(" "));
        assertThrows(ArithmeticException.class, () -> result.prepare("ada").call());
        assertEquals("ada", store.getCredentials().getUser());
        assertEquals(store.getCredentials(), LicenseAccessor.getAccount());
        assertNotNull(store.fetchToken().get());
        store.signOut();
        assertFalse(store.hasAccount());
        assertNull(LicenseAccessor.getAccount());
        assertNull(store.fetchToken().get());
    }
}
