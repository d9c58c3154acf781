/*
 * A server licence with no end date: isExpired answers false whether the strict flag is set or
 * not, and it never reads the licence's validity.
 */
package com.P.P.P.startup;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

/**
 * A server licence without a validity date.
 */
public class PerpetualAssetRecord extends CacheEntry {

    public PerpetualAssetRecord(String configName, String alias, EncodedAsset asset, License license) {
        super(configName, alias, asset, license);
    }

    @Override
    public boolean isExpired(boolean strict) {
        return false;
    }
}
