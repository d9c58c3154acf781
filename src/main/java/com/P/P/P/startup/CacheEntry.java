package com.P.P.P.startup;

import com.app.common.model.AssetItem;
import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

import java.util.Date;

/**
 * A licence obtained from the licence server for an account (AssetRecord is its other name).
 */
public abstract class CacheEntry implements AssetItem {

    private final String ownerId;
    private final String alias;
    protected final EncodedAsset asset;
    protected final License license;

    protected CacheEntry(String ownerId, String alias, EncodedAsset asset, License license) {
        this.ownerId = ownerId;
        this.alias = alias;
        this.asset = asset;
        this.license = license;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getAlias() {
        return alias;
    }

    public String getExtra() {
        return ownerId;
    }

    public String getName() {
        return license.getLicenseId();
    }

    public EncodedAsset getAsset() {
        return asset;
    }

    @Override
    public Date getDate() {
        return license.getValidUntil();
    }

    @Override
    public String getTitle() {
        return license.getLicenseId();
    }

    @Override
    public boolean isLifetime() {
        return license.getValidUntil() == null;
    }

    @Override
    public boolean isPending() {
        return false;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean isEducational() {
        return false;
    }

    @Override
    public boolean isOpenSource() {
        return false;
    }

    // Obtained from the licence server, so checked with its source.
    @Override
    public boolean isChecked() {
        return true;
    }

    @Override
    public boolean isExpired() {
        return isExpired(true);
    }

    public abstract boolean isExpired(boolean strict);
}
