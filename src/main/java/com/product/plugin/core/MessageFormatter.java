package com.product.plugin.core;

import java.text.MessageFormat;

/**
 * Formats a licensing message: its pattern (a key of the hidden texts, so blank here) with the arguments.
 */
public final class MessageFormatter {
   private MessageFormatter() {
   }

   public static String format(String pattern, Object... args) {
      return MessageFormat.format(pattern, args);
   }
}
