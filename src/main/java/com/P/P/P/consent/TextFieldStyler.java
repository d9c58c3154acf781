package com.P.P.P.consent;

import com.intellij.ui.components.JBTextField;

import javax.swing.JTextField;

/**
 * The login screen's text field style.
 */
final class TextFieldStyler {
    private TextFieldStyler() {
    }

    static void style(JBTextField field) {
        field.setHorizontalAlignment(JTextField.CENTER);
        field.setColumns(20);
    }
}
