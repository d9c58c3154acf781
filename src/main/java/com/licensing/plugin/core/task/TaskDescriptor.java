package com.licensing.plugin.core.task;

import com.app.client.licensing.LicenseContext;

/**
 * One sub-check of a licence task: the product it checks.
 */
public final class TaskDescriptor {
    private final LicenseContext context;

    public TaskDescriptor(LicenseContext context) {
        this.context = context;
    }

    public LicenseContext getContext() {
        return this.context;
    }
}
