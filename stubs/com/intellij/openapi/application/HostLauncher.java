// Stand-in for the IDE host's start: makes the application, finds the plug-in's registered
// ApplicationListener implementations with ServiceLoader and calls setUp(), then startApplication(app); then it opens
// a project (completes the project future). Its initial start stays in progress (StartupUtil.isInitialStart).
package com.intellij.openapi.application;

import com.P.P.P.swingui.ApplicationListener;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.platform.ide.bootstrap.StartupUtil;

import kotlinx.coroutines.CompletableDeferred;

import java.util.ServiceLoader;

public final class HostLauncher {

    private HostLauncher() {
    }

    public static void main(String[] args) {
        Application app = new Application();
        ApplicationManager.setApplication(app);
        StartupUtil.isInitialStart = new CompletableDeferred<>();
        for (ApplicationListener listener : ServiceLoader.load(ApplicationListener.class)) {
            System.out.println("host: starting " + listener.getClass().getName());
            listener.setUp();
            listener.startApplication(app);
        }
        ProjectManager.getInstance().getOpenedProject().complete(new Project());
    }
}
