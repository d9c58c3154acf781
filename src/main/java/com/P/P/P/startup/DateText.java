package com.P.P.P.startup;

import java.lang.reflect.InvocationHandler;
import java.text.DateFormat;
import java.util.Date;

/**
 * Backs the Function that writes a date for a notification text.
 */
final class DateText {
   static final InvocationHandler HANDLER = (proxy, method, args) -> DateFormat.getDateInstance(DateFormat.LONG).format((Date) args[0]);

   private DateText() {
   }
}
