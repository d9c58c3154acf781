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

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public boolean isPerpetual() {
        return this.perpetual;
    }
}
