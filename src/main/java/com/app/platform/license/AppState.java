package com.app.platform.license;

import com.app.client.licensing.CacheApi;
import com.plugin.app.core.ProductContext;

/**
 * The application's licensing state: the product's settings and its licence source.
 * The counter is the obfuscator's decoy state; the real path never changes it.
 */
public abstract class AppState {

    private static volatile AppState instance;
    private static int counter;

    public static AppState getInstance() {
        return instance;
    }

    public static AppState current() {
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static void setInstance(AppState state) {
        instance = state;
    }

    public abstract LicenseSettings getSettings();

    // The application holds a licence that has not expired.
    public boolean isValid(long key) {
        LicenseSettings settings = getSettings();
        return settings != null && settings.isLicensed();
    }

    public abstract CacheApi getAssets();

    public WebPages getUrls() {
        return new WebPages();
    }

    public HostBuild getBuildInfo() {
        return new HostBuild();
    }

    public void refresh() {
        CacheApi assets = getAssets();
        if (assets != null) {
            assets.refresh();
        }
    }

    public static int getCounter() {
        return counter;
    }

    public static void setCounter(int value) {
        counter = value;
    }

    public static int getSequence() {
        return counter;
    }

    public static void setSequence(int value) {
        counter = value;
    }

    public static int getFlag() {
        return counter;
    }

    /** The product's web pages. Their addresses are not in the code (they would be hidden strings), so they read blank. */
    public static final class WebPages {

        public String getTrialUrl(ProductContext product, boolean inIde) {
            return "";
        }

        public ActivationPage getActivation() {
            return new ActivationPage();
        }
    }

    /** The page that activates a started trial in the account; none without its address. */
    public static final class ActivationPage {

        public String buildUrl(String productCode, long key, String build, String accountId) {
            return null;
        }
    }

    /** The host build the licences are asked for. */
    public static final class HostBuild {

        // The host's build number; 0 when the host does not tell it.
        public int getBuildNumber() {
            return Integer.getInteger("idea.build.number", 0);
        }
    }
}
