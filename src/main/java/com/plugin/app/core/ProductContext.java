package com.plugin.app.core;

import java.util.Objects;

/**
 * A product entry of the licence window: the host or one of its paid plug-ins.
 */
public final class ProductContext {
    private final String key;
    private final String name;

    private ProductContext(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public static ProductContext of(String key, String name, long seed) {
        return new ProductContext(key, name);
    }

    // The product code.
    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProductContext && Objects.equals(key, ((ProductContext) o).key)
                && Objects.equals(name, ((ProductContext) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, name);
    }
}
