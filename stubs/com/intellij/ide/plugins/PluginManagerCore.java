// Stand-in for the IDE host's plug-in registry (com.intellij platform): the installed plug-ins, which the host
// registers with setPlugins; none until it does.
package com.intellij.ide.plugins;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class PluginManagerCore {

    public static final PluginManagerCore INSTANCE = new PluginManagerCore();

    private static final CompletableFuture<List<IdeaPluginDescriptor>> loaded = new CompletableFuture<>();

    private PluginManagerCore() {
    }

    public static void setPlugins(IdeaPluginDescriptor... plugins) {
        loaded.complete(Arrays.asList(plugins));
    }

    public static boolean arePluginsInitialized() {
        return loaded.isDone();
    }

    public static IdeaPluginDescriptor[] getPlugins() {
        return loaded.getNow(List.of()).toArray(new IdeaPluginDescriptor[0]);
    }

    public CompletableFuture<List<IdeaPluginDescriptor>> getEnabledPluginRawList() {
        return loaded;
    }
}
