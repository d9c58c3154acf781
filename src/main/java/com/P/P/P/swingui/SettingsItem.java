package com.P.P.P.swingui;

import com.intellij.ide.actions.ShowSettingsUtilImpl;

import javax.swing.JMenuItem;

/**
 * The menu item that opens the host's settings.
 */
class SettingsItem extends JMenuItem {
    SettingsItem() {
        super("Settings");
        addActionListener(event -> ShowSettingsUtilImpl.showSettingsDialog(null, null, null));
    }
}
