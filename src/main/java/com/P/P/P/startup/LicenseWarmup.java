package com.P.P.P.startup;

/**
 * Runs before every licence request. The code shows no result or effect of it, so it does nothing here.
 */
final class LicenseWarmup {

    private LicenseWarmup() {
    }

    static void prepare() {
    }
}
