// Stand-in for the IDE host's LicensingFacade (com.intellij platform): the host's licensing facade, holding no licence.
package com.intellij.ui;

public class LicensingFacade {
    private static final LicensingFacade INSTANCE = new LicensingFacade();

    public static LicensingFacade getInstance() {
        return INSTANCE;
    }
}
