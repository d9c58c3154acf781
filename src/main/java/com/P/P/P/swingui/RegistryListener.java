package com.P.P.P.swingui;

import com.P.P.P.consent.ConsentDialogHost;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Bound to the account and consent model for the licence window's lifetime; the panels react themselves.
 */
class RegistryListener implements ChangeListener {
    final ConsentDialogHost host;

    RegistryListener(ConsentDialogHost host) {
        this.host = host;
    }

    @Override
    public void stateChanged(ChangeEvent event) {
    }
}
