package com.P.P.P.consent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The manual login screen goes on by itself once the account is signed in.
 */
final class ManualLoginListener implements ChangeListener {
    private final LoginPanel panel;
    private boolean done;

    ManualLoginListener(LoginPanel panel) {
        this.panel = panel;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (!done && panel.model.getLoginState() == FeatureFlags.LOGGED_IN) {
            done = true;
            panel.fireSuccess(0x3c5e16c2d0e7L);
        }
    }
}
