package com.P.P.P.swingui;

import javax.swing.JMenuItem;

/**
 * The menu item that runs a refresh.
 */
class ActionItem extends JMenuItem {
    ActionItem(char keyHigh, int keyMiddle, int keyLow, Runnable refresh) {
        super("Refresh");
        addActionListener(event -> refresh.run());
    }
}
