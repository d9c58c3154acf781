package com.P.P.P.startup;

import com.app.client.licensing.LicenseContext;
import com.licensing.plugin.core.task.TaskDescriptor;

import java.io.File;

/**
 * One sub-check of a licence check task: the channel of the descriptor's product.
 */
final class PendingTask extends TaskChannel {
    private final LicenseContext context;

    PendingTask(LicenseCheckTask task, TaskDescriptor descriptor, String key, File dataFile) {
        super(task, new LicenseTaskNode(task, descriptor.getContext(), 0, descriptor.getContext().getCode(), key, task, dataFile));
        this.context = descriptor.getContext();
    }

    LicenseContext getContext() {
        return this.context;
    }
}
