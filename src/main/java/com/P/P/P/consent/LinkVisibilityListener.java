package com.P.P.P.consent;

import com.intellij.ui.components.ActionLink;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows the cancel link while a login step runs.
 */
final class LinkVisibilityListener implements ChangeListener {
    private final LoginPanel panel;
    private final ActionLink link;

    LinkVisibilityListener(LoginPanel panel, ActionLink link) {
        this.panel = panel;
        this.link = link;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        ProgressTask task = panel.model.getTask();
        link.setVisible(task != null && task.isCancellable() && !task.isFinished(0L));
    }
}
