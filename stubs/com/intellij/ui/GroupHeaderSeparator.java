// Stand-in for the IDE host's list group header (com.intellij platform): a caption label over an optional line.
package com.intellij.ui;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class GroupHeaderSeparator extends JLabel {

    public GroupHeaderSeparator(Insets insets) {
        setBorder(BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
    }

    public void setCaption(String caption) {
        setText(caption);
    }

    public void setHideLine(boolean hideLine) {
    }

    public void setCaptionCentered(boolean centered) {
        setHorizontalAlignment(centered ? CENTER : LEADING);
    }
}
