package com.licensing.model.status;

import com.app.common.model.AssetItem;

/**
 * The licence status a licence source reported: the asset it holds.
 */
public class LicenseStatus {
    private final AssetItem asset;

    public LicenseStatus(AssetItem asset) {
        this.asset = asset;
    }

    public AssetItem getAsset() {
        return this.asset;
    }
}
