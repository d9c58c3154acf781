/*
 * A process-wide singleton that buffers usage events as text lines and writes them to the logger
 * only on flush. Every method is synchronized on the instance, so recording and flushing from
 * different threads never interleave.
 */
package com.plugin.app.core.usage;

import com.app.plugin.core.usage.UsageEventType;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Usage statistics of the licence dialogs: events are collected and handed to the log on flush.
 */
public final class LicenseTracker {
    private static final LicenseTracker INSTANCE = new LicenseTracker();
    private static final Logger LOG = Logger.getLogger(LicenseTracker.class.getName());
    private final List<String> pending = new ArrayList<>();

    private LicenseTracker() {
    }

    public static LicenseTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void recordUsage(boolean perpetual, long key, boolean hasContext, boolean hasEntries) {
        this.pending.add("usage perpetual=" + perpetual + " context=" + hasContext + " entries=" + hasEntries);
    }

    public synchronized void recordType(boolean perpetual, long key, LicenseType type) {
        this.pending.add("type perpetual=" + perpetual + " type=" + type);
    }

    /**
     * Logs the events in the order they were recorded and then empties the buffer. Until flush is
     * called, the list grows with every recorded event.
     */
    public synchronized void flush() {
        for (String event : this.pending) {
            LOG.info(event);
        }
        this.pending.clear();
    }

    public synchronized void logAction() {
        this.pending.add("login action");
    }

    public synchronized void logOpen() {
        this.pending.add("login open");
    }

    public synchronized void log(UsageEventType type, String provider, Object inputEvent) {
        this.pending.add("event " + type + " provider=" + provider + " input=" + inputEvent);
    }
}
