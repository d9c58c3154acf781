/*
 * Tests the account licence path on a CacheHost, PrefsBackedCache and LicenseClient built around
 * one fresh product. Every load mode and the agreement document must be refused, and an empty
 * account must fail before any call. A refused or signed-out cache must end without a licence.
 * Invalidation and the refresh timer are also checked, using a never-expiring Entry and a Listener
 * that only remembers its last item.
 */
package com.P.P.P.startup;

import com.P.P.P.swingui.ConfigEntry;
import com.app.client.licensing.LicenseContext;
import com.app.common.model.AssetItem;
import com.app.licensing.client.LicenseException;
import com.app.platform.license.ErrorResponseException;
import com.app.platform.license.LicenseSettings;
import com.app.platform.license.Node;
import com.intellij.ide.gdpr.Version;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.jetbrains.w.P.n;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AccountLicenceTest {

    /**
     * The nanoTime suffix gives each test instance its own product code, so tests do not share
     * one.
     */
    private final LicenseContext product = new LicenseContext("T" + System.nanoTime(), "Test product");
    private final CacheHost host = new CacheHost(new LicenseSettings(product, null, false));
    private final Listener listener = new Listener();
    private final Node node = new Node(product, 1, new Date(), new Date(), listener);
    private final PrefsBackedCache cache = new PrefsBackedCache(node, host);
    private final ConfigEntry account = ConfigEntry.of("user", "token");

    /**
     * Invalidating after each test clears whatever the cache kept, so the next test starts without
     * a licence.
     */
    @AfterEach
    void clean() {
        cache.invalidate();
    }

    @Test
    void everyKindOfLicenceRequestIsRefusedAtTheResponseSignature() {
        LicenseClient client = new LicenseClient(host, node);
        // Each LoadMode is tried in turn, and the cause must be of type n every time. The mode's
        // name labels the assertion, so a failure shows which mode got through.
        for (LoadMode mode : LoadMode.values()) {
            LicenseException e = assertThrows(LicenseException.class,
                    () -> client.obtainLicense(new CacheRequest(account, mode, List.of())));
            assertInstanceOf(n.class, e.getCause(), mode.name());
        }
    }

    @Test
    void theAgreementDocumentIsRefusedByTheResponseCodeCheck() {
        // The refusal must be a ResponseException that carries details, because getDetails is what
        // the user is shown.
        LicenseException e = assertThrows(LicenseException.class,
                () -> new LicenseClient(host, node).getAgreementDocument(account, "agreement", new Version(1, 0)));
        assertInstanceOf(ResponseException.class, e);
        assertNotNull(e.getDetails());
    }

    @Test
    void aRequestWithoutAnAccountNameIsRefusedBeforeAnyCall() {
        LicenseClient client = new LicenseClient(host, node);
        // ConfigEntry.EMPTY must be rejected with ErrorResponseException by both request kinds.
        assertThrows(ErrorResponseException.class,
                () -> client.obtainLicense(new CacheRequest(ConfigEntry.EMPTY, LoadMode.PAID, List.of())));
        assertThrows(ErrorResponseException.class,
                () -> client.getAgreementDocument(ConfigEntry.EMPTY, "agreement", new Version(1, 0)));
    }

    @Test
    void aRefusedLoadLeavesTheCacheWithoutALicence() {
        // A refused TRIAL load must leave neither a current licence nor any items in the cache.
        assertThrows(LicenseException.class, () -> cache.load(new CacheRequest(account, LoadMode.TRIAL, List.of())));
        assertNull(cache.getCurrent());
        assertTrue(cache.getItems().isEmpty());
    }

    @Test
    void refreshSignedOutKeepsNoLicence() {
        cache.refresh();
        assertNull(cache.getCurrent());
    }

    @Test
    void invalidateForgetsTheLicenceAndTheAdoptedOne() {
        Entry entry = new Entry();
        cache.setCurrent(entry);
        // The listener is made to hold the entry as adopted, so the test can see invalidate clear
        // both.
        listener.onEvent(entry);
        cache.invalidate();
        assertNull(cache.getCurrent());
        assertNull(listener.getPending());
    }

    @Test
    void theRefreshTimerDropsALicenceTheServerCannotConfirm() throws Exception {
        // The refresh timer needs an Application. It is reset in finally, so later tests do not
        // see it.
        ApplicationManager.setApplication(new Application());
        try {
            cache.setCurrent(new Entry());
            cache.setActive(true);
            // Polls up to 100 times at 50 ms each, about five seconds, and stops as soon as the
            // licence is gone.
            for (int i = 0; i < 100 && cache.getCurrent() != null; i++) {
                Thread.sleep(50);
            }
            assertNull(cache.getCurrent());
            cache.stop();
        } finally {
            ApplicationManager.setApplication(null);
        }
    }

    private static final class Entry extends CacheEntry {
        Entry() {
            super("token", "user", null, null);
        }

        /**
         * Never reports expiry, so only the server's refusal can remove this licence.
         */
        @Override
        public boolean isExpired(boolean strict) {
            return false;
        }
    }

    /**
     * Remembers only the last item it was told of, and clear resets it to null.
     */
    private static final class Listener implements CacheListener {
        private AssetItem pending;

        @Override
        public void onEvent(AssetItem item) {
            pending = item;
        }

        @Override
        public AssetItem getPending() {
            return pending;
        }

        @Override
        public void clear() {
            pending = null;
        }
    }
}
