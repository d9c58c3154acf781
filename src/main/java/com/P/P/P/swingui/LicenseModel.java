package com.P.P.P.swingui;

import com.app.platform.license.LicenseSettings;
import com.plugin.app.core.ProductContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The licence dialog's model: the host's product entry, its plug-ins' entries, their licence settings,
 * the entry to show first and the account and consent information.
 */
public class LicenseModel {
    private final ProductContext rootContext;
    private final List<ProductContext> childContexts;
    private final ProductContext activeContext;
    private final String title;
    private final Object consentInfo;
    private final Map<ProductContext, LicenseSettings> settings = new HashMap<>();

    public LicenseModel(ProductContext rootContext, List<ProductContext> childContexts, ProductContext activeContext,
                        String title, Object consentInfo) {
        this.rootContext = rootContext;
        this.childContexts = childContexts;
        this.activeContext = activeContext;
        this.title = title;
        this.consentInfo = consentInfo;
    }

    public ProductContext getRootContext() {
        return rootContext;
    }

    public Iterable<ProductContext> getChildContexts() {
        return childContexts;
    }

    public ProductContext getActiveContext() {
        return activeContext;
    }

    public String getTitle() {
        return title;
    }

    public Object getConsentInfo() {
        return consentInfo;
    }

    public LicenseSettings getSettings(ProductContext context) {
        return settings.get(context);
    }

    public void setSettings(ProductContext context, LicenseSettings licenseSettings) {
        settings.put(context, licenseSettings);
    }

    // The renderer's name for the model's settings lookup.
    public LicenseSettings settingsFor(ProductContext context) {
        return getSettings(context);
    }

    public String displayName(ProductContext context) {
        return context.getName();
    }

    // The entry of the host itself.
    public ProductContext getCurrent() {
        return rootContext;
    }
}
