package com.app.plugin.licensing.stats;

/** Why starting a trial failed, as the usage statistics record it. */
public enum FailureReason {
    TrialNotSupported,
    Other
}
