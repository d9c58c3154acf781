package com.P.P.P.startup;

/**
 * Hands out the key material that signed licence keys are verified against. It is hidden material,
 * so it hands out blank.
 */
public final class VerificationKeys {
   private VerificationKeys() {
   }

   public static String current() {
      return "";
   }
}
