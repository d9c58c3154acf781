package com.P.P.P.startup;

/**
 * An action offered with a {@link Notification}.
 */
public interface NotificationAction {
}
