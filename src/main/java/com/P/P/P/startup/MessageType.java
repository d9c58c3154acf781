package com.P.P.P.startup;

/**
 * Two notice levels; each Notification reports one of them as its type.
 */
public enum MessageType {
   INFO,
   WARN
}
