package com.app.plugin.licensing.stats;

/** The licence dialogs whose opening the usage statistics count. */
public enum DialogKind {
    StartTrialDialog
}
