// Stand-in for the IDE host's AppUIUtil (com.intellij platform): the application icon is a blank placeholder.
package com.intellij.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ui.scale.ScaleContext;

import javax.swing.Icon;

public final class AppUIUtil {

    private AppUIUtil() {
    }

    public static Icon loadApplicationIcon(ScaleContext context, int size) {
        return new AllIcons.Blank(size, size);
    }
}
