package com.app.plugin.licensing.stats;

import java.util.ArrayList;
import java.util.List;

/** Usage statistics of the trial page: the links, dialogs, trial starts and failures, in order. */
public class UsageTracker {

    private final List<String> events = new ArrayList<>();

    public void trackLink(long key, LinkKind link) {
        events.add("link:" + link);
    }

    public void trackTrialStarted(char keyHigh, int keyMiddle, int keyLow) {
        events.add("trialStarted");
    }

    public void trackDialog(DialogKind dialog, char keyHigh, int keyMiddle, int keyLow) {
        events.add("dialog:" + dialog);
    }

    public void trackFailure(FailureReason reason, long key) {
        events.add("failure:" + reason);
    }

    public List<String> getEvents() {
        return events;
    }
}
