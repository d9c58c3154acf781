package com.P.P.P.consent;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.text.JTextComponent;

/**
 * Enter in the input field submits it.
 */
final class KeyHandler extends KeyAdapter {
    private final LoginPanel panel;
    private final JTextComponent field;

    KeyHandler(LoginPanel panel, JTextComponent field) {
        this.panel = panel;
        this.field = field;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            panel.submit(0x7c9c249e0307L ^ 0xae77bdd3328L, field);
        }
    }
}
