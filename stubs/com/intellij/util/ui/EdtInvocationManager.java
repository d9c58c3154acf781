// Stand-in for the IDE host's EdtInvocationManager (com.intellij platform): runs a task on the Swing event thread and waits.
package com.intellij.util.ui;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

public final class EdtInvocationManager {

    private EdtInvocationManager() {
    }

    public static void invokeAndWaitIfNeeded(Runnable task) {
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(task);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}
