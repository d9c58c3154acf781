// Stand-in for the IDE host's plug-in registry (com.intellij platform): the installed plug-ins; the stand-in host
// registers none, so they never finish loading.
package com.intellij.ide.plugins;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class PluginManagerCore {

    public static final PluginManagerCore INSTANCE = new PluginManagerCore();

    private static final CompletableFuture<List<IdeaPluginDescriptor>> loaded = new CompletableFuture<>();

    private PluginManagerCore() {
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
