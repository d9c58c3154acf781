package com.P.P.P.startup;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;

import java.util.concurrent.Future;
import java.util.function.Consumer;

/**
 * Runs an update on the application thread once the project is known.
 */
final class CacheRoot {
    private CacheRoot() {
    }

    static void scheduleUpdate(Future<? extends Project> projectFuture, Consumer<Application> update) {
        // Not a daemon: a pending update keeps the application running until it is handed over.
        new Thread(() -> {
            try {
                projectFuture.get();
            } catch (Exception e) {
                return;
            }
            Application application = ApplicationManager.getApplication();
            application.invokeLater(() -> update.accept(application), ModalityState.nonModal());
        }, "licence check project wait").start();
    }
}
