package com.app.licensing.client;

/**
 * A licence could not be obtained or was refused; the details, when present, are what the user is shown.
 */
public class LicenseException extends Exception {
   private final String details;

   public LicenseException(String message) {
      this(message, null);
   }

   public LicenseException(String message, String details) {
      super(message);
      this.details = details;
   }

   public static LicenseException wrap(long key, Throwable cause) {
      LicenseException wrapped = new LicenseException(cause.getMessage(), cause.getMessage());
      wrapped.initCause(cause);
      return wrapped;
   }

   public String getDetails() {
      return this.details;
   }

   public String getDisplayMessage() {
      return this.details;
   }
}
