package com.app.platform.license;

import com.app.client.licensing.CacheApi;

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
}
