// Stand-in for the IDE host's JBUI (com.intellij platform): scale 1, plain Swing borders and panels.
package com.intellij.util.ui;

import com.intellij.util.ui.components.BorderLayoutPanel;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public final class JBUI {

    private JBUI() {
    }

    /**
     * Returns the value unchanged, unlike the IntelliJ platform, which multiplies it by the IDE's
     * scale factor, so every inset, border and dimension built through here stays unscaled.
     */
    public static int scale(int value) {
        return value;
    }

    public static JBInsets insets(int topBottom, int leftRight) {
        return new JBInsets(topBottom, leftRight, topBottom, leftRight);
    }

    public static JBInsets insets(int top, int left, int bottom, int right) {
        return new JBInsets(top, left, bottom, right);
    }

    public static JBInsets insetsTop(int top) {
        return new JBInsets(top, 0, 0, 0);
    }

    public static JBInsets insetsBottom(int bottom) {
        return new JBInsets(0, 0, bottom, 0);
    }

    public static JBInsets emptyInsets() {
        return new JBInsets(0, 0, 0, 0);
    }

    public static final class Borders {

        private Borders() {
        }

        public static Border empty() {
            return empty(0, 0, 0, 0);
        }

        public static Border customLine(Color color) {
            return customLine(color, 1, 1, 1, 1);
        }

        public static Border empty(int all) {
            return empty(all, all, all, all);
        }

        public static Border empty(int topBottom, int leftRight) {
            return empty(topBottom, leftRight, topBottom, leftRight);
        }

        public static Border empty(int top, int left, int bottom, int right) {
            return BorderFactory.createEmptyBorder(top, left, bottom, right);
        }

        public static Border empty(Insets insets) {
            return empty(insets.top, insets.left, insets.bottom, insets.right);
        }

        public static Border emptyRight(int right) {
            return empty(0, 0, 0, right);
        }

        public static Border customLine(Color color, int top, int left, int bottom, int right) {
            return BorderFactory.createMatteBorder(top, left, bottom, right, color);
        }
    }

    public static final class Panels {

        private Panels() {
        }

        public static BorderLayoutPanel simplePanel() {
            return new BorderLayoutPanel();
        }
    }

    public static final class CurrentTheme {

        private CurrentTheme() {
        }

        public static final class Popup {

            private Popup() {
            }

            public static final class Selection {
                /**
                 * These are fixed numbers, unlike the platform, which reads these values from the
                 * current theme and scales them.
                 */
                public static final Value ARC = new Value(8);
                public static final Value LEFT_RIGHT_INSET = new Value(12);

                private Selection() {
                }
            }
        }

        // A themed number.
        public static final class Value {
            private final int value;

            Value(int value) {
                this.value = value;
            }

            public int get() {
                return value;
            }
        }
    }
}
