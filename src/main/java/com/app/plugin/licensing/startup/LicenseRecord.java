package com.app.plugin.licensing.startup;

import com.app.common.model.AssetItem;
import com.app.plugin.licensing.LicenseEntry;

import java.util.function.Supplier;

/** The local licence record of a product: the licence kept where the product keeps it, restored on demand. */
public class LicenseRecord implements LicenseEntry {

    private final Supplier<AssetItem> store;
    private AssetItem asset;

    public LicenseRecord(Supplier<AssetItem> store) {
        this.store = store;
    }

    public AssetItem getSnapshot() {
        return store.get();
    }

    public void restore(AssetItem snapshot) {
        this.asset = snapshot;
    }

    public AssetItem getAsset() {
        return asset;
    }
}
