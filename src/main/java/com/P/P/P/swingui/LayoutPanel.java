package com.P.P.P.swingui;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A list row with its group header.
 */
public class LayoutPanel extends JPanel {
    public LayoutPanel(LayoutManager layout) {
        super(layout);
    }
}
