package com.P.P.P.startup;

/**
 * A licence entry made from a licence key: the key and the verifier that answers queries on it.
 */
public interface KeyedEntry {
   String getLicenseKey();

   LicenseVerifier getParsed();
}
