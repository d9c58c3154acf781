// Stand-in for the IDE host's icon set (com.intellij platform): blank placeholder icons.
package com.intellij.icons;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public final class AllIcons {

    private AllIcons() {
    }

    public static final class Plugins {
        public static final Icon PluginLogo = new Blank(40, 40);
        public static final Icon Disabled = new Blank(16, 16);

        private Plugins() {
        }
    }

    public static final class General {
        public static final Icon SuccessLogin = new Blank(48, 48);
        public static final Icon NotificationWarning = new Blank(16, 16);

        private General() {
        }
    }

    // A blank icon of a given size.
    public static final class Blank implements Icon {
        private final int width;
        private final int height;

        public Blank(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * Draws nothing, unlike the host's icons; only the given sizes (40, 48 or 16 pixels)
         * affect layout.
         */
        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
        }

        @Override
        public int getIconWidth() {
            return width;
        }

        @Override
        public int getIconHeight() {
            return height;
        }
    }
}
