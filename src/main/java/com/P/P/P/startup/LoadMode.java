package com.P.P.P.startup;

/**
 * The kind of licence a request asks the licence server for (LicenseKind is its other name):
 * a trial, a free licence, or the account's paid licences.
 */
public enum LoadMode {
    FETCH,
    EVALUATION,
    PAID;

    public static final LoadMode TRIAL = FETCH;
    public static final LoadMode STANDARD = PAID;
}
