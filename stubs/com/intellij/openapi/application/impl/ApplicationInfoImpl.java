// Stand-in for the IDE host's ApplicationInfoImpl (com.intellij platform): the host's version name, from the
// idea.version.name system property, its full name (idea.full.application.name), and its build (blank when the host does not set them); the build
// date is the host's start day and the host is a release (not EAP) build.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.util.BuildNumber;

import java.util.Calendar;

public class ApplicationInfoImpl extends ApplicationInfoEx {
    private static final ApplicationInfoImpl INSTANCE = new ApplicationInfoImpl();

    private final Calendar buildDate = Calendar.getInstance();

    public static ApplicationInfoImpl getShadowInstance() {
        return INSTANCE;
    }

    public String getFullApplicationName() {
        return System.getProperty("idea.full.application.name", "");
    }

    public String getVersionName() {
        return System.getProperty("idea.version.name", "");
    }

    public BuildNumber getBuild() {
        return new BuildNumber(System.getProperty("idea.product.code", ""));
    }

    @Override
    public Calendar getMajorReleaseBuildDate() {
        return (Calendar) buildDate.clone();
    }

    @Override
    public boolean isEAP() {
        return false;
    }
}
