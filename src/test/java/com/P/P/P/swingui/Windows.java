package com.P.P.P.swingui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Test helper: waits for the windows the program opens and presses their buttons, as a user would.
 */
public final class Windows {

    private Windows() {
    }

    public static Window await(Predicate<Window> kind) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && kind.test(window)) {
                    return window;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no window came up");
    }

    // Presses the index-th button of the window (in layout order).
    public static void press(Window window, int index) throws Exception {
        SwingUtilities.invokeAndWait(() -> buttons(window).get(index).doClick());
    }

    private static List<AbstractButton> buttons(Container container) {
        List<AbstractButton> result = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (component instanceof AbstractButton) {
                result.add((AbstractButton) component);
            } else if (component instanceof Container) {
                result.addAll(buttons((Container) component));
            }
        }
        return result;
    }

    // Runs a call that opens modal dialogs on its own thread, so that the test can answer them.
    public static <T> FutureTask<T> inBackground(Callable<T> call) {
        FutureTask<T> task = new FutureTask<>(call);
        Thread thread = new Thread(task, "test user");
        thread.setDaemon(true);
        thread.start();
        return task;
    }
}
