package com.P.P.P.startup;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

import java.util.Date;

/**
 * A server licence with a licence id, for one product. It has expired when it is for another
 * product, when the product's date window is over, or when its validity ended before the product's
 * start date or (as ExpiringAssetRecord counts it) before now.
 */
public class LicensedAssetRecord extends CacheEntry {

    private final String clientId;
    private final Date startDate;
    private final Date endDate;

    public LicensedAssetRecord(String configName, String alias, String clientId, Date startDate, Date endDate,
                               EncodedAsset asset, License license) {
        super(configName, alias, asset, license);
        this.clientId = clientId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public boolean isExpired(boolean strict) {
        if (!clientId.equals(license.getProductCode()) || new Date().after(endDate)) {
            return true;
        }
        Date validUntil = license.getValidUntil();
        return validUntil != null
                && (validUntil.before(startDate) || validUntil.before(strict ? new Date() : ExpiringAssetRecord.startOfToday()));
    }
}
