package com.P.P.P.startup;

import com.app.platform.license.LicenseSettings;

/**
 * Application state that can load another product's licence settings.
 */
public interface BackgroundTask {

    LicenseSettings loadSettings(String productCode);
}
