package com.P.P.P.startup;

import com.app.common.model.AssetItem;

/**
 * A plug-in's asset whose date is its expiry, not a date to show as "licensed until".
 */
public interface ExpiringPlugin extends AssetItem {
}
