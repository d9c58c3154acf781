// Stand-in for the IDE host's BuildNumber (com.intellij platform): the host build's product code.
package com.intellij.openapi.util;

public final class BuildNumber {
    private final String productCode;

    public BuildNumber(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return this.productCode;
    }
}
