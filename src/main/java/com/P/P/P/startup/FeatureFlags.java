package com.P.P.P.startup;

/**
 * Opaque flags of the obfuscator (not the login state {@code com.P.P.P.consent.FeatureFlags}); each answers
 * the value of the real path at its call sites.
 */
public final class FeatureFlags {
   private FeatureFlags() {
   }

   public static boolean isDisabled() {
      return false;
   }

   public static boolean isEnabled() {
      return true;
   }
}
