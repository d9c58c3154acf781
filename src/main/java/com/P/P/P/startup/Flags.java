package com.P.P.P.startup;

/**
 * Opaque flags of the obfuscator; each answers the value of the real path at its call sites.
 */
public final class Flags {
   private Flags() {
   }

   public static boolean isSet() {
      return false;
   }

   public static boolean isOn() {
      return true;
   }

   public static boolean isOff() {
      return false;
   }
}
