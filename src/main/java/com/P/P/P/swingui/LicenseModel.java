package com.P.P.P.swingui;

import com.app.platform.license.LicenseSettings;
import com.plugin.app.core.ProductContext;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The data model of the licence dialogs: the host product, the product asked about, each product's
 * licence settings and the licence sources.
 */
public class LicenseModel {
    private final ProductContext descriptor;
    private final ProductContext context;
    private final Map<ProductContext, LicenseSettings> settings;
    private final List<?> entries;

    public LicenseModel(ProductContext descriptor, ProductContext context, Map<ProductContext, LicenseSettings> settings, List<?> entries) {
        this.descriptor = descriptor;
        this.context = context;
        this.settings = settings;
        this.entries = entries;
    }

    public ProductContext getDescriptor() {
        return this.descriptor;
    }

    public ProductContext getContext() {
        return this.context;
    }

    public LicenseSettings getSettings(ProductContext product) {
        return this.settings.get(product);
    }

    public String getLabel(ProductContext product) {
        return product == null ? this.descriptor.getName() : product.getName();
    }

    public Collection<?> getEntries() {
        return this.entries;
    }
}
