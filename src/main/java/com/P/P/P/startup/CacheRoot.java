package com.P.P.P.startup;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;

import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.function.Consumer;

/**
 * Runs an update on the application thread once the project is known.
 */
final class CacheRoot {
    private static final ExecutorService WAITER = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "licence check project wait");
        thread.setDaemon(true);
        return thread;
    });

    private CacheRoot() {
    }

    static void scheduleUpdate(Future<? extends Project> projectFuture, Consumer<Application> update) {
        WAITER.execute(() -> {
            try {
                projectFuture.get();
            } catch (Exception e) {
                return;
            }
            Application application = ApplicationManager.getApplication();
            application.invokeLater(() -> update.accept(application), ModalityState.nonModal());
        });
    }
}
