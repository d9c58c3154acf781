// Stand-in for the IDE host's JBColor (com.intellij platform): a plain Color (the light variant).
package com.intellij.ui;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * The dark variant is ignored; the host's JBColor switches to it under a dark theme.
 */
public class JBColor extends Color {

    public static final JBColor PINK = new JBColor(Color.PINK, Color.PINK);

    public JBColor(Color regular, Color dark) {
        super(regular.getRGB(), true);
    }

    public static Color border() {
        return Color.GRAY;
    }

    public static JBColor namedColor(String key, Color fallback) {
        Color color = UIManager.getColor(key);
        return new JBColor(color != null ? color : fallback, fallback);
    }

    public static final Color gray = Color.GRAY;

    public static Color background() {
        return UIManager.getColor("Panel.background");
    }
}
