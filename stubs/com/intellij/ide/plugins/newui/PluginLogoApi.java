// Stand-in for the IDE host's plug-in logos (com.intellij platform): a blank placeholder icon of the asked size.
package com.intellij.ide.plugins.newui;

import com.intellij.ide.plugins.IdeaPluginDescriptor;

import javax.swing.Icon;

import com.intellij.icons.AllIcons;

public final class PluginLogoApi {

    private PluginLogoApi() {
    }

    public static Icon getIcon(IdeaPluginDescriptor descriptor, int width, int height, Object scale) {
        return new AllIcons.Blank(width, height);
    }
}
