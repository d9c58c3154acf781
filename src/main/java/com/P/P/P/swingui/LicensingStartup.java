package com.P.P.P.swingui;

import com.P.P.P.startup.AccountRepository;
import com.P.P.P.startup.CredentialStore;
import com.P.P.P.startup.LicenseCheckTask;
import com.P.P.P.startup.PrefsBackedCache;
import com.P.P.P.startup.TaskStore;
import com.app.client.licensing.LicenseContext;
import com.app.platform.license.AppState;
import com.app.platform.license.Node;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.project.ProjectManager;
import com.licensing.plugin.core.ErrorHandler;
import com.licensing.plugin.core.task.TaskDescriptor;
import com.melrarel.updater.EulaUpdater;
import com.plugin.account.LicenseAccessor;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

/**
 * The component's start, registered for the host in META-INF/services: it starts the licence check of
 * the host product, which tells the project when its licence becomes active or inactive.
 */
public final class LicensingStartup implements ApplicationListener {
    private static final Logger LOG = Logger.getLogger(LicensingStartup.class.getName());
    // The keys the agreement update's hidden strings and calls are found by.
    static final long AGREEMENT_KEY = 0x4c69L;
    static final long AGREEMENT_UPDATE_KEY = 0xb31eL;

    @Override
    public void startApplication(Application application) {
        LicenseAccessor.setStore(new CredentialStore(new AccountRepository()));
        String productCode = ApplicationInfoImpl.getShadowInstance().getBuild().getProductCode();
        String productName = ApplicationNamesInfo.getInstance().getFullProductName();
        LicenseContext owner = new LicenseContext(productCode, productName);
        LicenseCheckTask task = new LicenseCheckTask(owner, null, 0, productName, productName, List.of(new TaskDescriptor(owner)),
                new TaskStore(), productCode, ProjectManager.getInstance().getOpenedProject(),
                (project, enabled) -> LOG.info("licensed features " + (enabled ? "on" : "off") + " in the project"),
                (project, facade) -> LOG.info("licensing facade handed to the project"),
                new File(PathManager.getConfigPath(), "licence"));
        AppState.setInstance(task);
        task.setAccount(LicenseAccessor.getAccount());
        LicenseAccessor.addListener(account -> {
            task.setAccount(account);
            task.refresh();
        });
        // The account licence source of the product, on the signed-in account, re-checked by its timer.
        Date buildDate = ApplicationInfoImpl.getShadowInstance().getMajorReleaseBuildDate().getTime();
        PrefsBackedCache accountLicences = new PrefsBackedCache(new Node(owner, 0, buildDate, buildDate, task), task);
        task.setAssets(accountLicences);
        accountLicences.setActive(false);
        application.executeOnPooledThread(() -> updateAgreement(productCode));
        Runtime.getRuntime().addShutdownHook(new Thread(task::dispose, "licence check shutdown"));
        task.start(ErrorHandler.DEFAULT);
    }

    // Updates the text of the product's end-user agreement from the licence server.
    static void updateAgreement(String productCode) {
        try {
            new EulaUpdater(AGREEMENT_KEY, productCode, productCode).updateAgreement(AGREEMENT_UPDATE_KEY);
        } catch (RuntimeException e) {
            LOG.info("agreement update failed: " + e);
        }
    }
}
