package com.app.plugin.core.usage;

/**
 * The usage events of the login screen.
 */
public enum UsageEventType {
    LoginDialog
}
