package com.P.P.P.startup;

import com.P.P.P.swingui.ConfigEntry;

import java.util.List;

/**
 * A licence request: the account, the kind of licence and the licence ids asked for.
 */
public final class CacheRequest {

    private final ConfigEntry target;
    private final LoadMode type;
    private final List<String> licenseIds;

    public CacheRequest(ConfigEntry target, LoadMode type, List<String> licenseIds) {
        this.target = target;
        this.type = type;
        this.licenseIds = licenseIds;
    }

    public ConfigEntry getTarget() {
        return target;
    }

    public ConfigEntry getConfig() {
        return target;
    }

    public LoadMode getType() {
        return type;
    }

    public LoadMode getLoadMode() {
        return type;
    }

    public List<String> getLicenseIds() {
        return licenseIds;
    }
}
