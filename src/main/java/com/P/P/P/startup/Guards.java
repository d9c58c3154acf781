package com.P.P.P.startup;

/**
 * The obfuscator's opaque flags of the account licence cache: enabled on the real path, never disabled.
 */
final class Guards {

    private Guards() {
    }

    static boolean enabled() {
        return true;
    }

    static boolean disabled() {
        return false;
    }
}
