package com.P.P.P.swingui;

import java.awt.LayoutManager;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JPanel;

/**
 * A row of a list of panels; assistive technology sees it as a list item.
 */
public class ListRowPanel extends JPanel {
    public ListRowPanel(LayoutManager layout) {
        super(layout);
    }

    @Override
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new ListItemPanel(this);
        }
        return accessibleContext;
    }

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
}
