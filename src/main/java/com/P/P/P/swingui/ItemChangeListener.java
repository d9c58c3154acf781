package com.P.P.P.swingui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Redraws the product list when a product's licence panel changes its licence.
 */
class ItemChangeListener implements ChangeListener {
    final PluginListPanel panel;

    ItemChangeListener(PluginListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        panel.list.repaint();
    }
}
