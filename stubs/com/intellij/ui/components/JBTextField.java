// Stand-in for the IDE host's JBTextField (com.intellij platform): a JTextField with an empty-text holder.
package com.intellij.ui.components;

import javax.swing.JTextField;

public class JBTextField extends JTextField {
    private final StatusText emptyText = new StatusText();

    public StatusText getEmptyText() {
        return emptyText;
    }

    // The text shown while the field is empty.
    public static final class StatusText {
        private String text = "";

        public void setText(String text) {
            this.text = text;
        }
    }
}
