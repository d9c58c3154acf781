package com.licensing.plugin.core;

/**
 * A resource a licence task holds and disposes when it shuts down.
 */
public interface TaskResource {
    void dispose();
}
