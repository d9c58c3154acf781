package com.P.P.P.startup;

/**
 * The licence state a licence check resolves to; only ACTIVE is a valid licence.
 */
public enum LicenseState {
    ACTIVE, PENDING, EXPIRED, MISSING;

    public boolean isValid() {
        return this == ACTIVE;
    }
}
