// Stand-in for the IDE host's link button ActionLink (com.intellij platform): a plain borderless JButton.
package com.intellij.ui.components;

import java.awt.Cursor;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class ActionLink extends JButton {
    public ActionLink(String text, ActionListener listener) {
        super(text);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addActionListener(listener);
    }
}
