/*
 * Checks LicenseCheckTask and the startup check that HostLauncher sets up. A start with no licence
 * leaves the task unlicensed with a retry queued within 15 minutes, and running that retry leaves
 * the pending task count unchanged. A task built here tells its project about licence on and off
 * and hands over the facade, but only once the project future has completed. Shutdown disposes the
 * channel's resources.
 */
package com.P.P.P.startup;

import com.P.P.P.swingui.LicenseDialog;
import com.P.P.P.swingui.Windows;
import com.app.client.licensing.LicenseContext;
import com.app.platform.license.AppState;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.HostLauncher;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.licensing.plugin.core.TaskResource;
import com.licensing.plugin.core.task.TaskDescriptor;

import java.io.File;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LicenseCheckTaskTest {
    /**
     * Thread-safe, because the callbacks can run on the Swing event thread while the test thread
     * reads the list.
     */
    private final List<String> told = new CopyOnWriteArrayList<>();
    private final TaskStore store = new TaskStore();

    @BeforeEach
    void host() {
        // Installs a host Application only when none is set, so later tests reuse the first one.
        if (ApplicationManager.getApplication() == null) {
            ApplicationManager.setApplication(new Application());
        }
    }

    /**
     * Each callback records one line: "licence" with the enabled flag, or "facade" with whether
     * the shared LicensingFacade instance was passed.
     */
    private LicenseCheckTask task(CompletableFuture<Project> project) {
        LicenseContext owner = new LicenseContext("TP", "Test Product");
        return new LicenseCheckTask(owner, null, 0, "Test Product", "Test Product", List.of(new TaskDescriptor(owner)), this.store, "TP",
                project, (p, enabled) -> this.told.add("licence " + enabled),
                (p, facade) -> this.told.add("facade " + (facade == LicensingFacade.getInstance())), new File("licence"));
    }

    @Test
    void theStartRunsARefusedCheckThatAsksForALicence() throws Exception {
        HostLauncher.main(new String[0]);
        LicenseTaskBase task = (LicenseTaskBase) AppState.current();
        assertFalse(task.getSettings().isLicensed());
        assertFalse(AppState.current().isValid(0L));
        assertEquals(LicenseState.MISSING, task.resolveState(List.of()));
        // The first queued retry must be due after more than 0 and at most 900000 ms, that is
        // within 15 minutes.
        ScheduledFuture<?> retry = (ScheduledFuture<?>) LicenseScheduler.RETRIES.getQueue().peek();
        long delay = retry.getDelay(TimeUnit.MILLISECONDS);
        assertTrue(delay > 0 && delay <= 900000L);
        // The refused check opens the licence dialog; pressing button 0 closes it so the test can
        // go on.
        Windows.press(Windows.await(window -> window instanceof LicenseDialog), 0);
        // the retry runs the check again with that run's pending tasks only
        int pending = task.collectPendingTasks(false, null).size();
        ((Runnable) retry).run();
        Windows.press(Windows.await(window -> window instanceof LicenseDialog), 0);
        // The retry reuses that run's pending tasks, so the count does not grow.
        assertEquals(pending, task.collectPendingTasks(false, null).size());
        task.dispose();
    }

    @Test
    void projectIsToldOfLicenceOnOffAndGetsTheFacade() throws Exception {
        LicenseCheckTask task = this.task(CompletableFuture.completedFuture(new Project()));
        task.onActivated();
        task.onDeactivated();
        task.requestLicense();
        // Each empty round waits for the callbacks queued on the Swing thread; the second round
        // also covers work queued while the first ran.
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
        // The order follows the calls: activation, then deactivation, then the licence request
        // with the facade.
        assertEquals(List.of("licence true", "licence false", "facade true"), this.told);
    }

    @Test
    void withoutAProjectNothingIsTold() throws Exception {
        // A future that never completes stands for having no project, so no callback can fire.
        LicenseCheckTask task = this.task(new CompletableFuture<>());
        task.onActivated();
        // requestLicense still reports itself completed even without a project.
        assertTrue(task.requestLicense().isCompleted());
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(this.told.isEmpty());
    }

    @Test
    void shutdownDisposesTheResourcesAndLeavesTheStore() {
        LicenseCheckTask task = this.task(CompletableFuture.completedFuture(new Project()));
        // Gives the task a channel whose resource list gets one resource that records its own
        // disposal.
        task.channel = new TaskChannel(task, task.getParent());
        ((List<TaskResource>) task.channel.getResources()).add(() -> this.told.add("disposed"));
        task.shutdown();
        assertFalse(task.isActive());
        // Exactly one "disposed" line means shutdown disposed the resource once.
        assertEquals(List.of("disposed"), this.told);
    }
}
