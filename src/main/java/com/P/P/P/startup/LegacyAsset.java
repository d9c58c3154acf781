package com.P.P.P.startup;

import com.app.common.model.AssetItem;

/**
 * An asset that comes from a licence key: the key's verifier answers for it.
 */
public interface LegacyAsset extends AssetItem {
    LicenseVerifier getVerifier();

    int getAssetId();
}
