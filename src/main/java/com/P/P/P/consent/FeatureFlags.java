package com.P.P.P.consent;

/**
 * The login state of the account (not the startup flag helper of the same name).
 */
public enum FeatureFlags {
    LOGGED_IN,
    LOGGED_OUT
}
