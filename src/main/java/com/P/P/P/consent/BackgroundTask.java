package com.P.P.P.consent;

/**
 * A login step that runs in the background (not the startup BackgroundTask of the same name).
 */
public interface BackgroundTask {
    boolean isDone(long key);
}
