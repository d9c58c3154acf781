package com.app.plugin.licensing.swingui.trial;

/** The obfuscator's opaque flag of TrialActivator: non-null on the real path (its null branches are decoys). */
final class ControlToken {
    private static final String TOKEN = "";

    private ControlToken() {
    }

    static String get() {
        return TOKEN;
    }
}
