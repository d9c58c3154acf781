// Stand-in for the IDE host's ApplicationInfoImpl (com.intellij platform): the running IDE's build facts,
// set by the host; before that a release build of today.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ex.ApplicationInfoEx;

import java.util.Calendar;

public final class ApplicationInfoImpl {

    private static volatile ApplicationInfoEx instance = new ApplicationInfoEx(Calendar.getInstance(), false);

    private ApplicationInfoImpl() {
    }

    public static ApplicationInfoEx getShadowInstance() {
        return instance;
    }

    public static void setShadowInstance(ApplicationInfoEx info) {
        instance = info;
    }
}
