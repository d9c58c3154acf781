/*
 * Notification value holding a type, a message, an action list and two titles. getTitle returns
 * the first title unless that title is null and ClientBridge.state() is null, in which case it
 * returns the fallback.
 */
package com.P.P.P.swingui;

import com.P.P.P.startup.MessageType;
import com.P.P.P.startup.Notification;
import com.P.P.P.startup.NotificationAction;

import java.util.Collection;
import java.util.List;

class NotificationImpl implements Notification {
   final MessageType type;
   final String title;
   final String fallbackTitle;
   final String message;
   final List actions;

   NotificationImpl(MessageType type, String title, String fallbackTitle, String message, List actions) {
      this.type = type;
      this.title = title;
      this.fallbackTitle = fallbackTitle;
      this.message = message;
      this.actions = actions;
   }

   @Override
   public MessageType getType() {
      return this.type;
   }

   @Override
   public String getTitle() {
      String state = ClientBridge.state();
      if (state != null || this.title != null) {
         return this.title;
      }
      return this.fallbackTitle;
   }

   @Override
   public String getMessage() {
      return this.message;
   }

   @Override
   public Collection<NotificationAction> getActions() {
      // The stored list itself is returned, so changes made to that list later are visible through
      // this getter.
      return this.actions;
   }
}
