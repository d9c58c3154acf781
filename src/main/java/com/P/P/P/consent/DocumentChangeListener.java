package com.P.P.P.consent;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Typing clears the field's error state.
 */
final class DocumentChangeListener implements DocumentListener {
    private final LoginPanel panel;
    private final JTextComponent field;

    DocumentChangeListener(LoginPanel panel, JTextComponent field) {
        this.panel = panel;
        this.field = field;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        LoginPanel.setPlaceholder(0x7c9c249e0307L ^ 0xae77bdd3328L ^ 0x7d9ce94cca8aL, field, null);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        insertUpdate(e);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
    }
}
