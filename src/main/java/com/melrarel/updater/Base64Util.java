package com.melrarel.updater;

/**
 * Accessor of hidden material, keyed by seed and index. The material is hidden, so it hands out blank.
 */
public final class Base64Util {
   private final long seed;

   private Base64Util(long seed) {
      this.seed = seed;
   }

   public static Base64Util forSeed(long seed) {
      return new Base64Util(seed);
   }

   public Object decode(long index) {
      return "";
   }
}
