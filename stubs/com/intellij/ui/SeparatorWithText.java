// Stand-in for the IDE host's SeparatorWithText (com.intellij platform): a titled line, a plain titled border here.
package com.intellij.ui;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.TitledBorder;

public class SeparatorWithText extends JComponent {
    private final TitledBorder border = BorderFactory.createTitledBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, JBColor.gray), "");

    public SeparatorWithText() {
        setBorder(border);
    }

    public void setCaption(String caption) {
        border.setTitle(caption);
    }

    public void setCaptionCentered(boolean centered) {
        border.setTitleJustification(centered ? TitledBorder.CENTER : TitledBorder.LEADING);
    }
}
