package com.app.plugin.licensing.swingui.trial;

import com.app.common.model.AssetItem;
import com.app.plugin.licensing.LicenseEntry;

/** What the background step of a trial start obtained: the licence source and its licence, if any. */
final class TrialSession {
    final LicenseEntry license;
    final AssetItem details;

    TrialSession(LicenseEntry license, AssetItem details) {
        this.license = license;
        this.details = details;
    }
}
