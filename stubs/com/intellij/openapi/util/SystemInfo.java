// Stand-in for the IDE host's SystemInfo (com.intellij platform), from the JDK's os.name.
package com.intellij.openapi.util;

public final class SystemInfo {

    public static final boolean isWindows = System.getProperty("os.name", "").startsWith("Windows");

    private SystemInfo() {
    }
}
