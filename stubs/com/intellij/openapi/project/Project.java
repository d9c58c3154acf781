// Stand-in for the IDE host's Project (com.intellij platform): an open project that can be disposed.
package com.intellij.openapi.project;

public class Project {
    private volatile boolean disposed;

    public boolean isDisposed() {
        return this.disposed;
    }

    public void dispose() {
        this.disposed = true;
    }
}
