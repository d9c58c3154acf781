package com.app.plugin.licensing.swingui.trial;

import com.P.P.P.swingui.LicenseModel;
import com.app.plugin.licensing.stats.UsageTracker;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.function.Consumer;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** The licence dialog's trial page: the TrialActivator's actions as buttons, and the messages its listeners receive. */
public class TrialPage extends JPanel {
    // the keys that put buildActions' and addListener's calls on their call-table targets
    private static final long ACTIONS_KEY = 0x3e83d10a7aa7L;
    private static final long LISTENER_KEY = 0xcccf4def4fL;

    final TrialActivator activator;
    // a blank line's height, so that the packed dialog keeps room for the messages
    final JLabel message = new JLabel(" ");

    public TrialPage(LicenseModel model, Runnable onComplete) {
        super(new BorderLayout());
        this.activator = new TrialActivator(model, new UsageTracker(), onComplete);
        this.activator.addListener((Consumer<String>) message::setText, LISTENER_KEY);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (Object action : this.activator.buildActions(ACTIONS_KEY)) {
            buttons.add(new JButton((Action) action));
        }
        add(this.message, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
    }

    public Subscription getResult() {
        return this.activator.getResult();
    }
}
