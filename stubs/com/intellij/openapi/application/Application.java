// Stand-in for the IDE host's application object (com.intellij platform): the few members the plug-in calls, on plain Swing.
package com.intellij.openapi.application;

import javax.swing.SwingUtilities;

public class Application {

    public void invokeLater(Runnable runnable) {
        SwingUtilities.invokeLater(runnable);
    }

    public void invokeLater(Runnable runnable, ModalityState state) {
        SwingUtilities.invokeLater(runnable);
    }
}
