package com.P.P.P.startup;

import com.app.client.licensing.LicenseContext;
import com.licensing.plugin.core.ErrorHandler;
import com.licensing.plugin.core.support.LicenseSession;

/**
 * The registration session of a licence check task: it runs the task's check again with the handler.
 */
final class TaskLicenseSession extends LicenseSession {
    private final LicenseCheckTask task;
    private final ErrorHandler handler;

    TaskLicenseSession(LicenseCheckTask task, String name, LicenseContext oldContext, ErrorHandler handler, String newKey) {
        this.task = task;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (this.task.isActive()) {
            this.task.start(this.handler);
        }
    }
}
