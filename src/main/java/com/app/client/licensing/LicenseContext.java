package com.app.client.licensing;

/**
 * The product a licence is for: its code (the licence source's key) and its name.
 */
public class LicenseContext {
    private final String code;
    private final String productName;

    public LicenseContext(String code, String productName) {
        this.code = code;
        this.productName = productName;
    }

    public String getCode() {
        return this.code;
    }

    public String getId() {
        return this.code;
    }

    public String getLicenseKey() {
        return this.code;
    }

    public String getProductName() {
        return this.productName;
    }
}
