package com.app.platform.license;

import com.app.common.model.AssetItem;

/**
 * A product's licence state: its asset, if any, and whether it is licensed.
 */
public interface LicenseSettings {
    AssetItem getAsset();

    boolean isLicensed();
}
