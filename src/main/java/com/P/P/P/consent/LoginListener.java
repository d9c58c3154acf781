package com.P.P.P.consent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the panel's logout handler the model's running sign-in on the server's page.
 */
final class LoginListener implements ChangeListener {
    private final LoginPanel panel;

    LoginListener(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        panel.logoutHandler = panel.model.getLogoutHandler();
    }
}
