package com.app.platform.license;

/**
 * The obfuscator's counters.
 */
public final class AppState {
    private static int flag;

    private AppState() {
    }

    public static int getFlag() {
        return flag;
    }
}
