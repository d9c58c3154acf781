package com.P.P.P.startup;

import java.util.Collection;
import java.util.List;

/**
 * Notice that a marked licence has expired, with the end of its grace period.
 */
public record DateNotification(StatusRequest request, Object date) implements Notification {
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
