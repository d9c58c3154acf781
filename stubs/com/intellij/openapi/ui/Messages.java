// Stand-in for the IDE host's Messages (com.intellij platform): message and choice dialogs on JOptionPane.
package com.intellij.openapi.ui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public final class Messages {

    private Messages() {
    }

    public static Icon getErrorIcon() {
        return UIManager.getIcon("OptionPane.errorIcon");
    }

    public static void showMessageDialog(Component parent, String message, String title, Icon icon) {
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE, icon);
    }

    // The index of the chosen option (told apart by position, not by label), or -1 when the dialog is closed.
    public static int showDialog(Component parent, String message, String title, String[] options, int defaultOption, Icon icon) {
        Object[] buttons = new Object[options.length];
        for (int i = 0; i < options.length; i++) {
            String label = options[i];
            buttons[i] = new Object() {
                @Override
                public String toString() {
                    return label;
                }
            };
        }
        return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, icon,
                buttons, buttons[defaultOption]);
    }
}
