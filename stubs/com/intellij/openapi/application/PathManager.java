// Stand-in for the IDE host's PathManager (com.intellij platform): the host's configuration directory, from the
// idea.config.path system property, else under the user's home.
package com.intellij.openapi.application;

import java.io.File;

public final class PathManager {

    private PathManager() {
    }

    public static String getConfigPath() {
        return System.getProperty("idea.config.path", System.getProperty("user.home") + File.separator + ".host-config");
    }
}
