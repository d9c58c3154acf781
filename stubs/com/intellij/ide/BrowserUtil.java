// Stand-in for the IDE host's BrowserUtil (com.intellij platform): hands the address to java.awt.Desktop where it can,
// and logs it otherwise.
package com.intellij.ide;

import java.awt.Desktop;
import java.net.URI;
import java.util.logging.Logger;

public final class BrowserUtil {
    private static final Logger LOG = Logger.getLogger(BrowserUtil.class.getName());

    private BrowserUtil() {
    }

    public static void browse(String url) {
        try {
            URI uri = new URI(url);
            if (uri.isAbsolute() && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(uri);
                return;
            }
        } catch (Exception e) {
            LOG.warning("cannot browse " + url + ": " + e);
            return;
        }
        LOG.info("browse " + url);
    }
}
