// Stand-in for the IDE host's LayeredIcon (com.intellij platform): icons painted over each other.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Each layer's alignment constraint is ignored and the size comes from layer 0 alone, unlike the
 * host's icon, which fits all its layers.
 */
public class LayeredIcon implements Icon {

    private final Icon[] layers;

    public LayeredIcon(int layerCount) {
        layers = new Icon[layerCount];
    }

    public void setIcon(Icon icon, int layer, int constraint) {
        layers[layer] = icon;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        for (Icon icon : layers) {
            if (icon != null) {
                icon.paintIcon(c, g, x, y);
            }
        }
    }

    @Override
    public int getIconWidth() {
        return layers[0] == null ? 0 : layers[0].getIconWidth();
    }

    @Override
    public int getIconHeight() {
        return layers[0] == null ? 0 : layers[0].getIconHeight();
    }
}
