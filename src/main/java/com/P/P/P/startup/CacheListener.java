package com.P.P.P.startup;

import com.app.common.model.AssetItem;

/**
 * Receives the licences a product's licence sources adopt.
 */
public interface CacheListener {

    void onEvent(AssetItem item) throws LoadException;

    AssetItem getPending();

    void clear();
}
