package com.P.P.P.startup;

import com.app.client.licensing.CacheApi;
import com.app.common.model.AssetItem;
import com.app.licensing.client.LicenseException;
import com.app.platform.license.Node;

/**
 * Base of a product's licence sources: R is the request that loads a licence.
 */
public abstract class AbstractCache<R> implements CacheApi {

    protected final Node node;

    protected AbstractCache(Node node) {
        this.node = node;
    }

    public abstract void onEvent(AssetItem item) throws LoadException;

    public abstract void load(R request) throws LicenseException;
}
