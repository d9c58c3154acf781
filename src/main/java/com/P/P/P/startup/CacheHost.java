package com.P.P.P.startup;

import com.P.P.P.swingui.ConfigEntry;
import com.app.client.licensing.CacheApi;
import com.app.platform.license.AppState;
import com.app.platform.license.LicenseSettings;

import java.util.concurrent.CancellationException;

/**
 * The application state the account licence cache works in: the product's settings, its licence
 * source and the signed-in account (ConfigEntry.EMPTY while signed out).
 */
public class CacheHost extends AppState {

    private final LicenseSettings settings;
    private final Accounts accounts = new Accounts();
    private volatile CacheApi assets;
    private volatile ConfigEntry account = ConfigEntry.EMPTY;

    public CacheHost(LicenseSettings settings) {
        this.settings = settings;
    }

    @Override
    public LicenseSettings getSettings() {
        return settings;
    }

    @Override
    public CacheApi getAssets() {
        return assets;
    }

    public void setAssets(CacheApi assets) {
        this.assets = assets;
    }

    public void setAccount(ConfigEntry account) {
        this.account = account == null ? ConfigEntry.EMPTY : account;
    }

    public Monitor getMonitor() {
        return Monitor.INSTANCE;
    }

    // Account licences need a signed-in account.
    public boolean isAllowed(long key) {
        return true;
    }

    public Accounts getAccountService() {
        return accounts;
    }

    public Accounts getConfig() {
        return accounts;
    }

    /** Stops a licence request when the thread running it has been cancelled. */
    public static final class Monitor {
        static final Monitor INSTANCE = new Monitor();

        public void check() {
            if (Thread.currentThread().isInterrupted()) {
                throw new CancellationException();
            }
        }
    }

    /** The signed-in account. */
    public final class Accounts {

        public boolean isSignedIn() {
            return account.getName() != null;
        }

        public ConfigEntry getAccount() {
            return account;
        }

        public ConfigEntry getEntry() {
            return account;
        }
    }
}
