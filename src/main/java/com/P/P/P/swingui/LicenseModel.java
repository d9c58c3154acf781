package com.P.P.P.swingui;

import com.app.platform.license.LicenseSettings;
import com.app.plugin.licensing.LicenseEntry;
import com.app.plugin.licensing.startup.LicenseRecord;
import com.plugin.app.core.ProductContext;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;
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
    private final Map<ProductContext, LicenseEntry> applied = new HashMap<>();
    private boolean inProgress;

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

    // The account the dialog's sign-in and consent work with: the dialogs are given none.
    public Object getOwner() {
        return null;
    }

    public Object getConsentInfo() {
        return null;
    }

    // The host product: the first entry of the product list.
    public ProductContext getRootContext() {
        return this.descriptor;
    }

    // The plug-ins with licence settings.
    public List<ProductContext> getChildContexts() {
        return this.settings.keySet().stream().filter(product -> product != this.descriptor).collect(Collectors.toList());
    }

    // The product to show first.
    public ProductContext getActiveContext() {
        return this.context;
    }

    public String getTitle() {
        return this.getLabel(this.context);
    }

    public LicenseSettings settingsFor(ProductContext product) {
        return this.getSettings(product);
    }

    public String displayName(ProductContext product) {
        return this.getLabel(product);
    }

    // The host product, which heads the list.
    public ProductContext getCurrent() {
        return this.descriptor;
    }

    // The product the trial page is for.
    public ProductContext getProduct() {
        return this.context;
    }

    // The licence sources of the product: the account licence cache, and the local licence record kept in its settings.
    public Collection<LicenseEntry> getEntries(ProductContext product) {
        List<LicenseEntry> sources = this.entries.stream().filter(LicenseEntry.class::isInstance).map(LicenseEntry.class::cast).collect(Collectors.toList());
        LicenseSettings productSettings = this.getSettings(product);
        sources.add(new LicenseRecord(() -> productSettings == null ? null : productSettings.getAsset()));
        return sources;
    }

    // The licence source whose licence now applies to the product.
    public void applyLicense(ProductContext product, LicenseEntry entry) {
        this.applied.put(product, entry);
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }
}
