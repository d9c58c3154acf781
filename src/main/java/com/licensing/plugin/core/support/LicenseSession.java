package com.licensing.plugin.core.support;

/**
 * A registration session of a licence task: it runs the task's check again, with a new key if one is given.
 */
public abstract class LicenseSession {
    public abstract void run();
}
