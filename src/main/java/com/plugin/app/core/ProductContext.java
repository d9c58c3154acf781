package com.plugin.app.core;

/**
 * A product entry of the licence dialog: the host product or one of its paid plug-ins.
 */
public class ProductContext {
    private final String code;
    private final String name;
    private final boolean perpetual;

    public ProductContext(String code, String name, boolean perpetual) {
        this.code = code;
        this.name = name;
        this.perpetual = perpetual;
    }

    public static ProductContext of(String code, String name, long key) {
        return new ProductContext(code, name, false);
    }

    public String getCode() {
        return this.code;
    }

    // The product code, under the list renderer's name.
    public String getKey() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public boolean isPerpetual() {
        return this.perpetual;
    }
}
