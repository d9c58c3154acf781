package com.P.P.P.swingui;

import javax.accessibility.AccessibleRole;
import javax.swing.JPanel;

/**
 * Accessible context that reports its panel as a list item.
 */
class ListItemPanel extends JPanel.AccessibleJPanel {
    ListItemPanel(ListRowPanel panel) {
        // Qualified super call binds this context to the given panel as its enclosing JPanel.
        panel.super();
    }

    @Override
    public AccessibleRole getAccessibleRole() {
        return AccessibleRole.LIST_ITEM;
    }
}
