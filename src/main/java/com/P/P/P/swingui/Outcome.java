package com.P.P.P.swingui;

import com.plugin.app.core.ProductContext;

/**
 * The list's "other" entry, the disabled paid plug-ins.
 */
final class Outcome {
    static final ProductContext PLUGIN = PluginListPanel.otherItem;

    private Outcome() {
    }
}
