/*
 * Test AssetItem whose expiry flag, date and title come from its constructor, while every other
 * flag is fixed: never lifetime, pending, educational or open source, always visible and checked.
 */
package com.P.P.P.swingui;

import com.app.common.model.AssetItem;

import java.util.Date;

/**
 * Test data: a licence asset as a licence source would describe it.
 */
public class TestAsset implements AssetItem {
    private final boolean expired;
    private final Date date;
    private final String title;

    /**
     * The date and title are stored as given, null included, and getDate hands back the same Date
     * object that was passed in.
     */
    public TestAsset(boolean expired, Date date, String title) {
        this.expired = expired;
        this.date = date;
        this.title = title;
    }

    public Date getDate() {
        return this.date;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isLifetime() {
        return false;
    }

    public boolean isPending() {
        return false;
    }

    public boolean isVisible() {
        return true;
    }

    public boolean isExpired() {
        return this.expired;
    }

    public boolean isEducational() {
        return false;
    }

    public boolean isOpenSource() {
        return false;
    }

    public boolean isChecked() {
        return true;
    }
}
