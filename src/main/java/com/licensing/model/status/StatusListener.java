package com.licensing.model.status;

/**
 * Told of each licence status a licence task records.
 */
public interface StatusListener {
    void statusChanged(String key, LicenseStatus status);
}
