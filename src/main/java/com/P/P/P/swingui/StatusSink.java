package com.P.P.P.swingui;

/**
 * The licence dialog's status area.
 */
public interface StatusSink {
    void setPanelVisible(boolean visible, char keyHigh, int keyMiddle, int keyLow);

    void showMessage(String message);
}
