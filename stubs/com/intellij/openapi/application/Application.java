// Stand-in for the IDE host's application object (com.intellij platform): the few members the plug-in calls, on plain Swing.
package com.intellij.openapi.application;

import java.awt.Dialog;
import java.awt.Window;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class Application {

    private final ExecutorService pooledThreads = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ApplicationImpl pooled thread");
        thread.setDaemon(true);
        return thread;
    });

    // A non-modal task waits until no modal dialog is showing.
    public void invokeLater(Runnable runnable, ModalityState state) {
        SwingUtilities.invokeLater(() -> {
            // A non-modal task is re-posted every 200 ms while any AWT modal dialog shows; the
            // host's application instead queues it until its own modality allows it.
            if (state == ModalityState.nonModal() && modalDialogShowing()) {
                Timer retry = new Timer(200, event -> invokeLater(runnable, state));
                retry.setRepeats(false);
                retry.start();
                return;
            }
            runnable.run();
        });
    }

    private static boolean modalDialogShowing() {
        for (Window window : Window.getWindows()) {
            if (window instanceof Dialog && ((Dialog) window).isModal() && window.isShowing()) {
                return true;
            }
        }
        return false;
    }

    public Future<?> executeOnPooledThread(Runnable action) {
        return pooledThreads.submit(action);
    }
}
