/*
 * Declares the user-facing side of licence-check failures: showing errors and failure details,
 * building report lines for an asset, and prompting about expired or renewing licences with links
 * to open. It also supplies titles, report URLs and the Labeled reporter.
 */
package com.licensing.plugin.ide;

import com.app.client.licensing.LicenseContext;
import com.app.common.model.AssetItem;
import com.P.P.P.startup.Failure;
import com.P.P.P.swingui.Labeled;

import java.util.List;

/**
 * Shows licence-check failures and asks the user what to do about an expired or ending licence.
 */
public interface ErrorPresenter {
    void showError(LicenseContext context);

    void showException(LicenseContext context, Failure failure);

    List<String> buildReportLines(LicenseContext context, AssetItem assetItem);

    boolean showChoiceAndOpenLink(LicenseContext context, boolean ownExpired, boolean isRenewal);

    boolean confirmAndOpenLink(LicenseContext context, boolean ownExpired, boolean isRenewal);

    void showOptionsAndOpenLink(LicenseContext context, boolean ownExpired, boolean isRenewal);

    String buildTitle(LicenseContext context, boolean isThis);

    String getReportUrl(LicenseContext context, boolean appendKey);

    Labeled getReporter();
}
