// Stand-in for the IDE host's ApplicationInfoEx (com.intellij platform): the running IDE's build facts.
package com.intellij.openapi.application.ex;

import java.util.Calendar;

public abstract class ApplicationInfoEx {

    public abstract Calendar getMajorReleaseBuildDate();

    public abstract boolean isEAP();
}
