// Stand-in for the IDE host's JBCheckBox (com.intellij platform): a plain JCheckBox.
package com.intellij.ui.components;

import javax.swing.Icon;
import javax.swing.JCheckBox;

public class JBCheckBox extends JCheckBox {

    public JBCheckBox(String text) {
        super(text);
    }

    // The icon shown beside the text; the box itself keeps its own look.
    public void setTextIcon(Icon icon) {
        setIcon(null);
        putClientProperty("textIcon", icon);
    }
}
