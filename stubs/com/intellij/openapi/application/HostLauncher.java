// Stand-in for the IDE host's start: makes the application, finds the plug-in's registered
// ApplicationListener implementations with ServiceLoader and calls setUp(), then startApplication(app).
package com.intellij.openapi.application;

import com.P.P.P.swingui.ApplicationListener;

import java.util.ServiceLoader;

public final class HostLauncher {

    private HostLauncher() {
    }

    public static void main(String[] args) {
        Application app = new Application();
        ApplicationManager.setApplication(app);
        for (ApplicationListener listener : ServiceLoader.load(ApplicationListener.class)) {
            System.out.println("host: starting " + listener.getClass().getName());
            listener.setUp();
            listener.startApplication(app);
        }
    }
}
