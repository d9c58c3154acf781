package com.P.P.P.swingui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Redraws the product list when the account or consent state changes.
 */
class ItemActionListener implements ChangeListener {
    final PluginListPanel panel;
    final LicenseModel model;

    ItemActionListener(PluginListPanel panel, LicenseModel model) {
        this.panel = panel;
        this.model = model;
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        panel.list.repaint();
    }
}
