package com.app.platform.license;

import com.P.P.P.startup.CacheListener;
import com.app.client.licensing.LicenseContext;

import java.util.Date;

/**
 * The product node a licence source belongs to: the product, its version, its date window and
 * the listener that receives the licences its sources adopt.
 */
public class Node {

    private final LicenseContext product;
    private final int version;
    private final Date startDate;
    private final Date endDate;
    private final CacheListener listener;

    public Node(LicenseContext product, int version, Date startDate, Date endDate, CacheListener listener) {
        this.product = product;
        this.version = version;
        this.startDate = startDate;
        this.endDate = endDate;
        this.listener = listener;
    }

    public LicenseContext getProduct() {
        return product;
    }

    public LicenseContext getContext() {
        return product;
    }

    public int getVersion() {
        return version;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public CacheListener getListener() {
        return listener;
    }
}
