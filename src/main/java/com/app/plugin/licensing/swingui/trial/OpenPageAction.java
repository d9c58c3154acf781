/*
 * A Swing action for the trial page's link: when the user activates it, it calls the
 * TrialActivator's openTrialLink and passes the same fixed key every time.
 */
package com.app.plugin.licensing.swingui.trial;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/** The trial page's link: opens the trial's web page. */
class OpenPageAction extends AbstractAction {
    private static final long LINK_KEY = 0x3d1c52a0e867L;

    private final TrialActivator activator;

    OpenPageAction(TrialActivator activator, String name) {
        super(name);
        this.activator = activator;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        activator.openTrialLink(LINK_KEY);
    }
}
