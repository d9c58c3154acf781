package com.P.P.P.startup;

/**
 * The obfuscator's opaque flags of the licence check task, at their real-path values.
 */
public final class Guard {

    private Guard() {
    }

    public static boolean passes() {
        return true;
    }

    public static boolean bypassed() {
        return false;
    }
}
