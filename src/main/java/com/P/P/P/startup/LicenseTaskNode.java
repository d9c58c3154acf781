package com.P.P.P.startup;

import com.app.client.licensing.LicenseContext;
import com.app.platform.license.Node;

import java.io.File;

/**
 * The product node of a licence check task: the product, checked at the task's date, with the task
 * as the listener of the licences its sources adopt.
 */
final class LicenseTaskNode extends Node {

    LicenseTaskNode(LicenseCheckTask task, LicenseContext owner, int index, String name, String key, CacheListener listener, File dataFile) {
        super(owner, index, task.date, task.date, listener);
    }
}
