package com.P.P.P.consent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the panel's controller the model's running login step.
 */
final class ConsentListener implements ChangeListener {
    private final LoginPanel panel;

    ConsentListener(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        panel.controller = panel.model.getTask();
    }
}
