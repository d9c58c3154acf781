package com.app.client.licensing;

import com.app.common.model.AssetItem;
import com.app.plugin.licensing.LicenseEntry;

/**
 * A licence source of a product: it gives the current licence and keeps it up to date.
 */
public interface CacheApi extends LicenseEntry {

    void refresh();

    void invalidate();

    boolean isValid();

    void setCurrent(AssetItem item);

    AssetItem getCurrent();

    void stop();

    void setActive(boolean active);
}
