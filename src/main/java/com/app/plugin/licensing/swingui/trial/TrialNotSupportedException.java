package com.app.plugin.licensing.swingui.trial;

import com.app.licensing.client.LicenseException;

/** No licence source of the product can start a trial. */
public class TrialNotSupportedException extends LicenseException {
    public TrialNotSupportedException(String message) {
        super(message);
    }
}
