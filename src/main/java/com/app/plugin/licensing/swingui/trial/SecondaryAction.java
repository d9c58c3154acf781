package com.app.plugin.licensing.swingui.trial;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;
import javax.swing.JComponent;

/** The trial page's proxy action: opens the host's proxy settings, for a trial start that cannot reach the server. */
class SecondaryAction extends AbstractAction {
    private static final long PROXY_KEY = 0x62a8f0c4d31bL;

    private final TrialActivator activator;

    SecondaryAction(TrialActivator activator, String name) {
        super(name);
        this.activator = activator;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        activator.configureProxy(PROXY_KEY, source instanceof JComponent ? (JComponent) source : null);
    }
}
