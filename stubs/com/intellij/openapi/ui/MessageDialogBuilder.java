// Stand-in for the IDE host's MessageDialogBuilder (com.intellij platform): a message dialog with named buttons on JOptionPane.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import java.awt.Component;

import javax.swing.JOptionPane;

public final class MessageDialogBuilder {

    private MessageDialogBuilder() {
    }

    public static final class Message {
        private final String title;
        private final String message;
        private String[] buttons = new String[0];

        public Message(String title, String message) {
            this.title = title;
            this.message = message;
        }

        public Message buttons(String... buttons) {
            this.buttons = buttons;
            return this;
        }

        // The label of the chosen button, or null when the dialog is closed.
        public String show(Project project, Component parent) {
            int choice = JOptionPane.showOptionDialog(parent, this.message, this.title, JOptionPane.DEFAULT_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null, this.buttons, null);
            return choice < 0 ? null : this.buttons[choice];
        }
    }
}
