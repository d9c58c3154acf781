package com.P.P.P.swingui;

import com.intellij.openapi.application.Application;

/**
 * The component's start, registered for the host in META-INF/services.
 */
public final class LicensingStartup implements ApplicationListener {

    @Override
    public void startApplication(Application application) {
    }
}
