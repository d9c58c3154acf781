package com.P.P.P.startup;

import java.util.ArrayList;
import java.util.List;

/**
 * The licence tasks of the component, each registered when it is made and removed when it shuts down.
 */
public class TaskStore {
    private final List<LicenseTaskBase> tasks = new ArrayList<>();

    synchronized void register(LicenseTaskBase task) {
        this.tasks.add(task);
    }

    synchronized void remove(LicenseTaskBase task) {
        this.tasks.remove(task);
    }
}
