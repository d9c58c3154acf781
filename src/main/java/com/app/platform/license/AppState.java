package com.app.platform.license;

/**
 * The obfuscator's counters.
 */
public final class AppState {
    private static int flag;
    private static volatile AppState instance;

    private AppState() {
    }

    public static int getFlag() {
        return flag;
    }

    public static AppState getInstance() {
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    // Re-evaluates the licences (after a change of the signed-in account).
    public void refresh() {
    }
}
