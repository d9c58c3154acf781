// Stand-in for the IDE host's plug-in descriptor (com.intellij platform): the members the component reads.
package com.intellij.ide.plugins;

public interface IdeaPluginDescriptor {

    String getName();

    boolean isEnabled();

    String getProductCode();
}
