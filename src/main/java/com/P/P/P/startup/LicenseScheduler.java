package com.P.P.P.startup;

import com.licensing.model.status.LicenseStatus;
import com.licensing.plugin.core.ErrorHandler;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs a licence check again after its retry delay, and keeps the last good status of each licence key.
 */
public final class LicenseScheduler {
    static final ScheduledThreadPoolExecutor RETRIES = new ScheduledThreadPoolExecutor(1, runnable -> {
        Thread thread = new Thread(runnable, "licence check retry");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<String, LicenseStatus> LAST_STATUS = new ConcurrentHashMap<>();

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
        LAST_STATUS.put(key, status);
        LicenseEvents.fire(key, status);
    }

    public static LicenseStatus getLastStatus(String key) {
        return LAST_STATUS.get(key);
    }
}
