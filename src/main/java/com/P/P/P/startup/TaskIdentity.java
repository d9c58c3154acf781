package com.P.P.P.startup;

import com.app.client.licensing.LicenseContext;

/**
 * The identity of a licence task: its name and the product it checks.
 */
public final class TaskIdentity {
    private final String name;
    private final LicenseContext owner;

    public TaskIdentity(String name, LicenseContext owner) {
        this.name = name;
        this.owner = owner;
    }

    public String getName() {
        return this.name;
    }

    public LicenseContext getOwner() {
        return this.owner;
    }
}
