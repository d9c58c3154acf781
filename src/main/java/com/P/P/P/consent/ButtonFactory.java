package com.P.P.P.consent;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.UIManager;

/**
 * The login screen's buttons.
 */
final class ButtonFactory {
    static final Color TEXT_COLOR = UIManager.getColor("Label.disabledForeground");

    private ButtonFactory() {
    }

    static JButton create(char keyHigh, String text, ActionListener listener, int keyMiddle, int keyLow) {
        JButton button = new JButton(text);
        button.addActionListener(listener);
        return button;
    }
}
