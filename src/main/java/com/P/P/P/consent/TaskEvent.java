package com.P.P.P.consent;

/**
 * What a task tells its callbacks.
 */
public enum TaskEvent {
    COMPLETED;

    public static TaskEvent completed() {
        return COMPLETED;
    }
}
