package com.app.plugin.licensing.stats;

import java.util.logging.Logger;

/** Usage statistics of the trial page: the links, dialogs, trial starts and failures, each handed to the log. */
public class UsageTracker {
    private static final Logger LOG = Logger.getLogger(UsageTracker.class.getName());

    public void trackLink(long key, LinkKind link) {
        LOG.info("link:" + link);
    }

    public void trackTrialStarted(char keyHigh, int keyMiddle, int keyLow) {
        LOG.info("trialStarted");
    }

    public void trackDialog(DialogKind dialog, char keyHigh, int keyMiddle, int keyLow) {
        LOG.info("dialog:" + dialog);
    }

    public void trackFailure(FailureReason reason, long key) {
        LOG.info("failure:" + reason);
    }
}
