package com.P.P.P.startup;

import java.util.List;

/**
 * The licence server's answer to a licence request: the licences, how long they may be used before
 * they are checked again (ms) and until when they may be used offline (ms since the epoch).
 */
public final class LicenseResponse {

    private final List<CacheEntry> entries;
    private final long ttl;
    private final long expiry;
    private final long refreshTime = System.currentTimeMillis();

    public LicenseResponse(List<CacheEntry> entries, long ttl, long expiry) {
        this.entries = entries;
        this.ttl = ttl;
        this.expiry = expiry;
    }

    public List<CacheEntry> getEntries() {
        return entries;
    }

    public long getTtl() {
        return ttl;
    }

    public long getExpiry() {
        return expiry;
    }

    public long getRefreshTime() {
        return refreshTime;
    }
}
