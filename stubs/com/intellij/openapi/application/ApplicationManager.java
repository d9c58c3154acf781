// Stand-in for the IDE host's application registry (com.intellij platform): holds the application the launcher made.
package com.intellij.openapi.application;

public final class ApplicationManager {

    private static Application application;

    private ApplicationManager() {
    }

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application app) {
        application = app;
    }
}
