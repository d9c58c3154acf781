// Stand-in for the IDE host's ApplicationNamesInfo (com.intellij platform): the host product's name, from the
// idea.product.name system property (blank when the host does not set it).
package com.intellij.openapi.application;

public final class ApplicationNamesInfo {
    private static final ApplicationNamesInfo INSTANCE = new ApplicationNamesInfo();

    private ApplicationNamesInfo() {
    }

    public static ApplicationNamesInfo getInstance() {
        return INSTANCE;
    }

    public String getFullProductName() {
        return System.getProperty("idea.product.name", "");
    }
}
