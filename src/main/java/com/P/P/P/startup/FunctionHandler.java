package com.P.P.P.startup;

import java.lang.reflect.InvocationHandler;

/**
 * Backs the Function that derives from a licence key the key without its id part; a key whose derived
 * value itself verifies is refused.
 */
final class FunctionHandler {
   static final InvocationHandler INSTANCE = (proxy, method, args) -> {
      String key = String.valueOf(args[0]);
      return key.substring(key.indexOf('-') + 1);
   };

   private FunctionHandler() {
   }
}
