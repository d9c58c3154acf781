// Stand-in for the IDE host's AppExecutorUtil (com.intellij platform): one shared pool of daemon threads.
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class AppExecutorUtil {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "app pool");
        thread.setDaemon(true);
        return thread;
    });

    private AppExecutorUtil() {
    }

    public static ExecutorService getAppExecutorService() {
        return POOL;
    }

    /**
     * Scheduled tasks run on this single thread itself, whereas the host's scheduler hands them to
     * its app pool.
     */
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "app scheduler");
        thread.setDaemon(true);
        return thread;
    });

    public static ScheduledExecutorService getAppScheduledExecutorService() {
        return SCHEDULER;
    }
}
