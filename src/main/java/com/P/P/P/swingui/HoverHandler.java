package com.P.P.P.swingui;

import com.plugin.app.core.ProductContext;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JList;

/**
 * On a plain list, shows the full name of the entry under the mouse as its tool tip.
 */
class HoverHandler extends MouseMotionAdapter {
    final PluginListPanel panel;
    final JList list;
    final PluginListModel listModel;

    HoverHandler(PluginListPanel panel, JList list, PluginListModel listModel) {
        this.panel = panel;
        this.list = list;
        this.listModel = listModel;
    }

    @Override
    public void mouseMoved(MouseEvent event) {
        int index = list.locationToIndex(event.getPoint());
        ProductContext item = index < 0 ? null : listModel.getElementAt(index);
        list.setToolTipText(item == null ? null : panel.model.displayName(item));
    }
}
