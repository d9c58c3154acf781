package com.P.P.P.startup;

import java.util.Collection;
import java.util.List;

/**
 * Notice that a licence has expired and runs in its grace period.
 */
public record TextNotification(String message) implements Notification {
   public MessageType getType() {
      return MessageType.WARN;
   }

   public String getTitle() {
      return null;
   }

   public String getMessage() {
      return this.message;
   }

   public Collection<NotificationAction> getActions() {
      return List.of();
   }
}
