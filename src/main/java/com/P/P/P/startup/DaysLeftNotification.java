package com.P.P.P.startup;

import java.util.Collection;
import java.util.List;

/**
 * Notice of the days left before a marked licence expires.
 */
public record DaysLeftNotification(StatusRequest request, int days) implements Notification {
   public MessageType getType() {
      return MessageType.WARN;
   }

   public String getTitle() {
      return this.request.displayName();
   }

   public String getMessage() {
      return null;
   }

   public Collection<NotificationAction> getActions() {
      return List.of();
   }
}
