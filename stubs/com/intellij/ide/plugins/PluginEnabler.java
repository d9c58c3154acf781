// Stand-in for the IDE host's PluginEnabler (com.intellij platform): enabling plug-ins is the host's work; the
// stand-in only logs the request.
package com.intellij.ide.plugins;

import java.util.Collection;

public final class PluginEnabler {

    public static final PluginEnabler HEADLESS = new PluginEnabler();

    private PluginEnabler() {
    }

    public void enable(Collection<? extends IdeaPluginDescriptor> descriptors) {
        for (IdeaPluginDescriptor descriptor : descriptors) {
            System.out.println("host: enable plug-in " + descriptor.getName());
        }
    }
}
