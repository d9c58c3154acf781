// Stand-in for the IDE host's StartupUtil (com.intellij platform): completed when the host's initial start is over.
package com.intellij.platform.ide.bootstrap;

import kotlinx.coroutines.CompletableDeferred;

public final class StartupUtil {
    public static volatile CompletableDeferred<Boolean> isInitialStart;

    private StartupUtil() {
    }
}
