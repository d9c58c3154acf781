package com.protection.runtime.core;

/**
 * Opaque runtime state of the obfuscator; answers the value of the real path at its call site.
 */
public final class RuntimeState {
   private RuntimeState() {
   }

   public static int current() {
      return 0;
   }
}
