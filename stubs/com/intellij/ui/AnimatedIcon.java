// Stand-in for the IDE host's AnimatedIcon (com.intellij platform): the busy spinner, a plain still icon here.
package com.intellij.ui;

import com.intellij.icons.AllIcons;

import javax.swing.Icon;

public final class AnimatedIcon {
    private AnimatedIcon() {
    }

    public static final class Default {
        public static final Icon INSTANCE = new AllIcons.Blank(16, 16);

        private Default() {
        }
    }
}
