// Stand-in for the IDE host's EdtExecutorService (com.intellij platform): an Executor that runs on the EDT.
package com.intellij.util.concurrency;

import java.util.concurrent.Executor;

import javax.swing.SwingUtilities;

public final class EdtExecutorService implements Executor {
    private static final EdtExecutorService INSTANCE = new EdtExecutorService();

    private EdtExecutorService() {
    }

    public static EdtExecutorService getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        SwingUtilities.invokeLater(command);
    }
}
