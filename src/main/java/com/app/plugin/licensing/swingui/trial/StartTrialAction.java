package com.app.plugin.licensing.swingui.trial;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/** The trial page's start button: starts the trial; the button stays disabled while the start is in progress. */
class StartTrialAction extends AbstractAction {
    // the key that puts startTrial's pooled-thread call on Application#executeOnPooledThread in the call table
    private static final long START_KEY = 0x41fc70c77136L;

    private final TrialActivator activator;

    StartTrialAction(TrialActivator activator, String name) {
        super(name);
        this.activator = activator;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        activator.startTrial(START_KEY, () -> setEnabled(false), () -> setEnabled(true));
    }
}
