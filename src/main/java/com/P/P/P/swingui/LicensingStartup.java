package com.P.P.P.swingui;

import com.P.P.P.startup.AccountRepository;
import com.P.P.P.startup.CredentialStore;
import com.intellij.openapi.application.Application;
import com.plugin.account.LicenseAccessor;

/**
 * The component's start, registered for the host in META-INF/services.
 */
public final class LicensingStartup implements ApplicationListener {

    @Override
    public void startApplication(Application application) {
        LicenseAccessor.setStore(new CredentialStore(new AccountRepository()));
    }
}
