// Stand-in for the IDE host's Logger (com.intellij platform): java.util.logging underneath.
package com.intellij.openapi.diagnostic;

import java.util.logging.Level;

public final class Logger {
    private final java.util.logging.Logger delegate;

    private Logger(java.util.logging.Logger delegate) {
        this.delegate = delegate;
    }

    public static Logger getInstance(Class<?> type) {
        return new Logger(java.util.logging.Logger.getLogger(type.getName()));
    }

    public void info(String message) {
        delegate.info(message);
    }

    public void warn(String message, Throwable t) {
        delegate.log(Level.WARNING, message, t);
    }

    /**
     * The error methods only log at SEVERE here, whereas the host's Logger.error also feeds the
     * IDE's error reporting.
     */
    public void error(String message, Throwable t) {
        delegate.log(Level.SEVERE, message, t);
    }

    public static Logger getInstance(String category) {
        return new Logger(java.util.logging.Logger.getLogger(category));
    }

    public void error(String message) {
        delegate.severe(message);
    }

    public void error(Throwable t) {
        delegate.log(Level.SEVERE, String.valueOf(t), t);
    }
}
