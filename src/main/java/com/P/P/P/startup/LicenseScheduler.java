/*
 * Holds one scheduled executor with a single daemon thread for retries. schedule runs the task's
 * start with the default error handler after the delay, but only if the task is still active when
 * the delay ends. recordStatus forwards the key and status to LicenseEvents.
 */
package com.P.P.P.startup;

import com.licensing.model.status.LicenseStatus;
import com.licensing.plugin.core.ErrorHandler;

import java.util.Date;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs a licence check again after its retry delay, and announces the good status a check recorded.
 */
public final class LicenseScheduler {
    static final ScheduledThreadPoolExecutor RETRIES = new ScheduledThreadPoolExecutor(1, runnable -> {
        Thread thread = new Thread(runnable, "licence check retry");
        // As a daemon thread, a pending retry never keeps the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    });

    private LicenseScheduler() {
    }

    static ScheduledFuture<?> schedule(long delay, LicenseCheckTask task) {
        return RETRIES.schedule(() -> {
            if (task.isActive()) {
                task.start(ErrorHandler.DEFAULT);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    static void recordStatus(String key, LicenseStatus status, Date date) {
        LicenseEvents.fire(key, status);
    }
}
