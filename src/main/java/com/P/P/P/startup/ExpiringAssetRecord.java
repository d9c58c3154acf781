package com.P.P.P.startup;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

/**
 * A server licence valid until a date. Strictly it has expired once that moment has passed;
 * otherwise once the day it ends has passed.
 */
public class ExpiringAssetRecord extends CacheEntry {

    public ExpiringAssetRecord(String configName, String alias, EncodedAsset asset, License license) {
        super(configName, alias, asset, license);
    }

    @Override
    public boolean isExpired(boolean strict) {
        Date validUntil = license.getValidUntil();
        return validUntil != null && validUntil.before(strict ? new Date() : startOfToday());
    }

    static Date startOfToday() {
        return Date.from(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
