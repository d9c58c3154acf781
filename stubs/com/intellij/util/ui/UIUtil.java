// Stand-in for the IDE host's UIUtil (com.intellij platform): list colours from the Swing look and feel.
package com.intellij.util.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

import javax.swing.UIManager;

public final class UIUtil {

    private UIUtil() {
    }

    public static Color getListBackground() {
        return UIManager.getColor("List.background");
    }

    public static Color getListBackground(boolean selected, boolean focused) {
        return UIManager.getColor(selected ? "List.selectionBackground" : "List.background");
    }

    public static Color getListForeground(boolean selected, boolean focused) {
        return UIManager.getColor(selected ? "List.selectionForeground" : "List.foreground");
    }

    public static void drawImage(Graphics graphics, Image image, int x, int y, ImageObserver observer) {
        graphics.drawImage(image, x, y, observer);
    }

    // The light look and feel only.
    public static boolean isUnderDarcula() {
        return false;
    }
}
