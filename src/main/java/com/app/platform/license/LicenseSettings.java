package com.app.platform.license;

import com.app.client.licensing.LicenseContext;
import com.app.common.model.AssetItem;

/**
 * The licence settings of one product: its licence asset, and whether it is a trial.
 */
public class LicenseSettings {
    private final LicenseContext product;
    private final AssetItem asset;
    private final boolean trial;

    public LicenseSettings(AssetItem asset, boolean trial) {
        this(null, asset, trial);
    }

    public LicenseSettings(LicenseContext product, AssetItem asset, boolean trial) {
        this.product = product;
        this.asset = asset;
        this.trial = trial;
    }

    public LicenseContext getProduct() {
        return this.product;
    }

    public AssetItem getAsset() {
        return this.asset;
    }

    public boolean isTrial() {
        return this.trial;
    }

    // Licensed: an asset that has not expired.
    public boolean isLicensed() {
        return this.asset != null && !this.asset.isExpired();
    }

    // The licensed features are enabled: the product is licensed.
    public boolean isEnabled() {
        return this.isLicensed();
    }
}
