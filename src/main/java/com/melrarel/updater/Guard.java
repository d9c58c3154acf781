package com.melrarel.updater;

/**
 * The obfuscator's opaque flag: non-null on the real path.
 */
final class Guard {

    private static final String STATE = "";

    private Guard() {
    }

    static String state() {
        return STATE;
    }
}
