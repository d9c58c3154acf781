// Stand-in for the IDE host's NlsContexts (com.intellij platform): marker annotations for texts shown to the user.
package com.intellij.openapi.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class NlsContexts {

    private NlsContexts() {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface NotificationContent {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface Label {
    }
}
