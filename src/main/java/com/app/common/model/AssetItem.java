package com.app.common.model;

import java.util.Date;

/**
 * A licence asset: what a licence source holds for a product.
 */
public interface AssetItem {
    Date getDate();

    String getTitle();

    boolean isLifetime();

    boolean isPending();

    boolean isVisible();

    boolean isExpired();

    boolean isEducational();

    boolean isOpenSource();

    // Whether the asset was checked with its licence source.
    boolean isChecked();
}
