// Stand-in for the IDE host's SelectablePanel (com.intellij platform): a panel around a list row that paints its
// selection colour as its background.
package com.intellij.ui.popup.list;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class SelectablePanel extends JPanel {

    public static SelectablePanel wrap(JComponent component) {
        SelectablePanel panel = new SelectablePanel();
        panel.add(component, BorderLayout.CENTER);
        return panel;
    }

    private SelectablePanel() {
        super(new BorderLayout());
    }

    public void setSelectionColor(Color color) {
        setBackground(color);
    }

    public void setSelectionArc(int arc) {
    }

    public void setSelectionInsets(Insets insets) {
    }
}
