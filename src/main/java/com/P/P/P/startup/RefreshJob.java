package com.P.P.P.startup;

import com.app.licensing.client.LicenseException;

import java.util.Collections;
import java.util.Objects;

/**
 * One periodic re-check of the account licence the cache holds: the licence server must still list
 * the licence for its account. When the server can't be asked, the licence stays only while it was
 * checked within the stale threshold and its offline deadline has not passed.
 */
final class RefreshJob {

    private final PrefsBackedCache cache;
    private final CacheEntry entry;
    private final long nextTtl;

    RefreshJob(PrefsBackedCache cache, CacheEntry entry, long nextTtl) {
        this.cache = cache;
        this.entry = entry;
        this.nextTtl = nextTtl;
    }

    void execute() {
        if (!cache.refreshing.compareAndSet(false, true)) {
            return;
        }
        try {
            if (cache.peekEntry() != entry) {
                return;
            }
            LicenseResponse response;
            try {
                response = new LicenseClient(cache.host, cache.node)
                        .requestLicense(entry.getAlias(), entry.getOwnerId(), LoadMode.STANDARD, Collections.emptyList());
            } catch (LicenseException e) {
                long now = System.currentTimeMillis();
                long lastChecked = Math.max(cache.lastUpdated, cache.getLastRefreshTime());
                long deadline = cache.getLastSaved();
                if (now - lastChecked > PrefsBackedCache.staleThreshold || (deadline > 0L && now > deadline)) {
                    PrefsBackedCache.LOG.info(cache.getStoreKey() + ": " + e.getMessage());
                    cache.setCurrent(null);
                }
                return;
            }
            boolean listed = response.getEntries().stream()
                    .anyMatch(candidate -> !candidate.isExpired(false) && Objects.equals(candidate.getName(), entry.getName()));
            if (!listed) {
                cache.setCurrent(null);
                return;
            }
            cache.saveTimes(response.getTtl() > 0L ? response.getTtl() : nextTtl, response.getExpiry());
            cache.lastUpdated = response.getRefreshTime();
            cache.loaded = true;
        } finally {
            cache.refreshing.set(false);
        }
    }
}
