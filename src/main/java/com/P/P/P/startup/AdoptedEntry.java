package com.P.P.P.startup;

import com.app.common.model.AssetItem;

/**
 * A node's listener: keeps the licence its sources adopted last until it is cleared.
 */
public final class AdoptedEntry implements CacheListener {

    private volatile AssetItem pending;

    @Override
    public void onEvent(AssetItem item) {
        pending = item;
    }

    @Override
    public AssetItem getPending() {
        return pending;
    }

    @Override
    public void clear() {
        pending = null;
    }
}
