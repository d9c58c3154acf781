package com.P.P.P.startup;

import java.util.Collection;

/**
 * A licence notice for the user: its level, title, text and the actions offered with it.
 */
public interface Notification {
   MessageType getType();

   String getTitle();

   String getMessage();

   Collection<NotificationAction> getActions();
}
