// Stand-in for the IDE host's ApplicationInfoImpl (com.intellij platform): the host's version name, from the
// idea.version.name system property, its full name (idea.full.application.name), and its build (blank when the host does not set them).
package com.intellij.openapi.application.impl;

import com.intellij.openapi.util.BuildNumber;

public class ApplicationInfoImpl {
    private static final ApplicationInfoImpl INSTANCE = new ApplicationInfoImpl();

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
}
