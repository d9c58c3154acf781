package com.P.P.P.startup;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/**
 * Reads the payload field of a licence: its first character marks the kind of key, the second the licence
 * type ('E', 'P', 'O'), the rest is the release date.
 */
final class Codec {
   private Codec() {
   }

   static Object parse(String payload) {
      return payload == null ? "" : payload.trim();
   }

   static char markerOf(Object parsed) {
      String text = String.valueOf(parsed);
      return text.isEmpty() ? '\0' : text.charAt(0);
   }

   static char typeOf(Object parsed) {
      String text = String.valueOf(parsed);
      return text.length() < 2 ? '\0' : text.charAt(1);
   }

   static Date parseDate(String payload) {
      String text = String.valueOf(parse(payload));
      try {
         return text.length() <= 2 ? null : DateFormat.getDateInstance().parse(text.substring(2));
      } catch (ParseException e) {
         return null;
      }
   }
}
