package com.licensing.plugin.core.build;

/**
 * The plug-in's build: its version, as the jar's manifest gives it.
 */
public final class BuildInfo {

    private BuildInfo() {
    }

    public static String version() {
        String version = BuildInfo.class.getPackage().getImplementationVersion();
        return version == null ? "" : version;
    }
}
