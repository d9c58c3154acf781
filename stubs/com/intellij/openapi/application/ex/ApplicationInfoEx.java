// Stand-in for the IDE host's ApplicationInfoEx (com.intellij platform): the running IDE's build facts.
package com.intellij.openapi.application.ex;

import java.util.Calendar;

public class ApplicationInfoEx {

    private final Calendar majorReleaseBuildDate;
    private final boolean eap;

    public ApplicationInfoEx(Calendar majorReleaseBuildDate, boolean eap) {
        this.majorReleaseBuildDate = majorReleaseBuildDate;
        this.eap = eap;
    }

    public Calendar getMajorReleaseBuildDate() {
        return majorReleaseBuildDate;
    }

    public boolean isEAP() {
        return eap;
    }
}
