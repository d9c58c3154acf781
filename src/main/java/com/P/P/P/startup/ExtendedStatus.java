package com.P.P.P.startup;

import com.app.common.model.AssetItem;
import com.licensing.model.status.LicenseStatus;

/**
 * A licence status that the user still has to confirm.
 */
public class ExtendedStatus extends LicenseStatus {
    private final boolean confirmed;

    public ExtendedStatus(AssetItem asset, boolean confirmed) {
        super(asset);
        this.confirmed = confirmed;
    }

    public boolean isConfirmed() {
        return this.confirmed;
    }
}
