package com.P.P.P.consent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Where a task runs its job and where it delivers the job's result.
 */
public final class TaskContext {
    private final ExecutorService pool;
    private final Executor delivery;

    public TaskContext(ExecutorService pool, Executor delivery) {
        this.pool = pool;
        this.delivery = delivery;
    }

    public ExecutorService getPool() {
        return pool;
    }

    public Executor getDelivery() {
        return delivery;
    }
}
