/*
 * Attaches itself to a named java.util.logging logger when built and collects the raw message of
 * each record until close detaches it.
 */
package com.P.P.P.swingui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Test helper: records the messages that a logger hands on while it is open.
 */
public final class LogRecorder extends Handler {
    /**
     * A thread-safe list, because records can be published from other threads while a test reads
     * it.
     */
    public final List<String> messages = new CopyOnWriteArrayList<>();
    private final Logger logger;

    public LogRecorder(String name) {
        this.logger = Logger.getLogger(name);
        this.logger.addHandler(this);
    }

    @Override
    public void publish(LogRecord record) {
        // getMessage gives the unformatted message, so any parameters are not filled in.
        this.messages.add(record.getMessage());
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
        // Detaches from the global logger; without this call the recorder would keep collecting in
        // later tests.
        this.logger.removeHandler(this);
    }
}
