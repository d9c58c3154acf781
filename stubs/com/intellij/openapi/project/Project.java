// Stand-in for the IDE host's Project (com.intellij platform): an open project (the stand-in host never closes it).
package com.intellij.openapi.project;

public class Project {
    private volatile boolean disposed;

    public boolean isDisposed() {
        return this.disposed;
    }
}
