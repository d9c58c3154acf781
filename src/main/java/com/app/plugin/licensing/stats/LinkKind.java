package com.app.plugin.licensing.stats;

/** The links of the licence dialogs whose use the usage statistics count. */
public enum LinkKind {
    StartTrialDialogLink
}
