// Stand-in for the IDE host's plug-in manager (com.intellij platform): the installed plug-ins of PluginManagerCore.
package com.intellij.ide.plugins;

public final class PluginManager {

    private PluginManager() {
    }

    public static IdeaPluginDescriptor[] getPlugins() {
        return PluginManagerCore.getPlugins();
    }
}
