/*
 * Keeps one volatile status listener: setListener replaces it, and fire passes a key and status to
 * whichever listener is current, or does nothing when none is set.
 */
package com.P.P.P.startup;

import com.licensing.model.status.LicenseStatus;
import com.licensing.model.status.StatusListener;

/**
 * The one listener slot for licence status changes.
 */
public final class LicenseEvents {
    private static volatile StatusListener listener;

    private LicenseEvents() {
    }

    public static void setListener(StatusListener statusListener) {
        listener = statusListener;
    }

    static void fire(String key, LicenseStatus status) {
        // Read once into a local, so a listener cleared between the check and the call cannot
        // cause a null call.
        StatusListener current = listener;
        if (current != null) {
            current.statusChanged(key, status);
        }
    }
}
