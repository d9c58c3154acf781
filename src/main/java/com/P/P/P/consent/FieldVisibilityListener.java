package com.P.P.P.consent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

/**
 * Takes the focus to the input field when a step starts waiting for it.
 */
final class FieldVisibilityListener implements ChangeListener {
    private final LoginPanel panel;
    private final JTextComponent field;

    FieldVisibilityListener(LoginPanel panel, JTextComponent field) {
        this.panel = panel;
        this.field = field;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        ProgressTask task = panel.model.getTask();
        if (task != null && !task.isFinished(0L) && field.isShowing()) {
            field.requestFocusInWindow();
        }
    }
}
