package com.app.common.model;

import java.util.Date;

/**
 * A licence asset: what a licence grants and until when.
 */
public interface AssetItem {
    Date getDate();

    boolean isExpired();

    boolean isChecked();
}
