// Stand-in for the IDE host's JBFont (com.intellij platform): the look and feel's label font, larger for h1.
package com.intellij.util.ui;

import java.awt.Font;

import javax.swing.UIManager;

public final class JBFont {
    private JBFont() {
    }

    public static Font regular() {
        return UIManager.getFont("Label.font");
    }

    public static Font h1() {
        return regular().deriveFont(Font.BOLD, regular().getSize2D() * 1.5f);
    }
}
