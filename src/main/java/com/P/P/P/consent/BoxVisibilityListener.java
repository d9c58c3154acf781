package com.P.P.P.consent;

import javax.swing.Box;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows the busy row (with its retry link) while a sign-in on the server's page runs.
 */
final class BoxVisibilityListener implements ChangeListener {
    private final LoginPanel panel;
    private final Box box;

    BoxVisibilityListener(LoginPanel panel, Box box) {
        this.panel = panel;
        this.box = box;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        LogoutHandler handler = panel.model.getLogoutHandler();
        box.setVisible(handler != null && !handler.isDone(0L));
    }
}
