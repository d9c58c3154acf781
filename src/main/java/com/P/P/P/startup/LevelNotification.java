package com.P.P.P.startup;

import java.util.Collection;
import java.util.List;

/**
 * Notice of the days left before a licence expires, at a level.
 */
public record LevelNotification(MessageType type, int day, String message) implements Notification {
   public MessageType getType() {
      return this.type;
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
