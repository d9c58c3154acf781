package com.app.plugin.licensing;

/** A licence source of a product in the licence dialog's model: the account cache or a local licence record. */
public interface LicenseEntry {
}
