package com.P.P.P.startup;

import java.lang.reflect.InvocationHandler;

/**
 * Backs the Function that splits a licence key into its parts: id, licence data, signature, certificate.
 */
final class FieldsExtractor {
   static final InvocationHandler HANDLER = (proxy, method, args) -> String.valueOf(args[0]).split("-");

   private FieldsExtractor() {
   }
}
