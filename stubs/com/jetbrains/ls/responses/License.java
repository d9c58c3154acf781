// Stand-in for the licence server protocol (com.jetbrains.ls.responses): only what the client reads; the stand-in server refuses every request.
package com.jetbrains.ls.responses;

import java.util.Date;

public final class License {

    private final String licenseId;
    private final String productCode;
    private final Date validUntil;

    License(String licenseId, String productCode, Date validUntil) {
        this.licenseId = licenseId;
        this.productCode = productCode;
        this.validUntil = validUntil;
    }

    public String getLicenseId() {
        return licenseId;
    }

    public String getProductCode() {
        return productCode;
    }

    public Date getValidUntil() {
        return validUntil;
    }
}
