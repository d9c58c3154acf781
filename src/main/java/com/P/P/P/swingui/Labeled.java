/*
 * Abstract source of text. Subclasses supply getText, format, resolve and lookup; getDisplayText
 * and formatText forward to the first two, and getKey returns one constant computed when the class
 * loads.
 */
package com.P.P.P.swingui;

import org.jetbrains.annotations.Nullable;

public abstract class Labeled {
   private static final String resourceKey;

   // Decodes the obfuscated resource key
   static {
      char[] chars = "".toCharArray();
      int index = 0;
      // Each character is XORed with 34 combined with a mask chosen by its index modulo 7, so the
      // masks cycle every seven characters.
      if (chars.length > 0) do {
         int mask;
         switch (index % 7) {
            case 0:
               mask = 47;
               break;
            case 1:
               mask = 15;
               break;
            case 2:
               mask = 123;
               break;
            case 3:
               mask = 7;
               break;
            case 4:
               mask = 27;
               break;
            case 5:
               mask = 108;
               break;
            default:
               mask = 102;
               break;
         }
         chars[index] = (char) (chars[index] ^ (34 ^ mask));
         index++;
      } while (index < chars.length);
      resourceKey = new String(chars).intern();
   }

   public abstract String getText();

   public String getDisplayText() {
      return this.getText();
   }

   public abstract String format(String text);

   public String formatText(String text) {
      return this.format(text);
   }

   /**
    * Every call returns the same interned constant, whatever key is passed.
    */
   public String getKey(long key) {
      return resourceKey;
   }

   public abstract String resolve(@Nullable String first, long key, @Nullable String second, @Nullable String third);

   public abstract String lookup(long key);
}
