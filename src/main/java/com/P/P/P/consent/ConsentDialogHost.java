package com.P.P.P.consent;

import javax.swing.event.ChangeListener;

/**
 * The account and consent model of the licence dialogs: the panels bind their listeners to it.
 */
public interface ConsentDialogHost {
    void bindActions(ChangeListener listener, char keyHigh, int keyMiddle, int keyLow);
}
