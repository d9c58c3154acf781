// Stand-in for the IDE host's application object (com.intellij platform): the few members the plug-in calls, on plain Swing.
package com.intellij.openapi.application;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.SwingUtilities;

public class Application {

    private final ExecutorService pooledThreads = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ApplicationImpl pooled thread");
        thread.setDaemon(true);
        return thread;
    });

    public void invokeLater(Runnable runnable) {
        SwingUtilities.invokeLater(runnable);
    }

    public void invokeLater(Runnable runnable, ModalityState state) {
        SwingUtilities.invokeLater(runnable);
    }

    public Future<?> executeOnPooledThread(Runnable action) {
        return pooledThreads.submit(action);
    }
}
