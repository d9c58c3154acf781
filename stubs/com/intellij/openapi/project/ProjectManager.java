// Stand-in for the IDE host's ProjectManager (com.intellij platform): the project the host opens after its start.
package com.intellij.openapi.project;

import java.util.concurrent.CompletableFuture;

public final class ProjectManager {
    private static final ProjectManager INSTANCE = new ProjectManager();
    private final CompletableFuture<Project> openedProject = new CompletableFuture<>();

    private ProjectManager() {
    }

    public static ProjectManager getInstance() {
        return INSTANCE;
    }

    public CompletableFuture<Project> getOpenedProject() {
        return this.openedProject;
    }
}
