/*
 * Declares what every held licence can answer: its product, dates, type and state flags, text and
 * version. It also gives a default description made from the product alone.
 */
package com.app.common.model;

import java.util.Date;

/**
 * A licence held for a product: its dates, type and state.
 */
public abstract class LicenseBase {
   public abstract String getProduct();

   public abstract Date getExpiryDate();

   public abstract boolean isExpired();

   public abstract boolean checkExpiry(boolean useToday);

   public abstract Date getRenewalDate();

   public abstract String getLicenseText();

   public abstract boolean isLifetime();

   public abstract boolean isActivated();

   public abstract boolean isTrial();

   public abstract boolean isRevoked();

   public abstract boolean isOffline();

   public abstract int getVersion();

   public abstract Date getReleaseDate();

   /**
    * Subclasses that do not override this describe a licence by its product name only.
    */
   public String describe() {
      return this.getProduct();
   }
}
