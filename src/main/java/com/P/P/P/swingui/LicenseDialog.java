/*
 * Builds a modeless dialog with the model's label for the product asked about, a trial page in the
 * centre and a cancel button below. Both the button and the trial page's completion callback
 * dispose it. prepare shows the dialog and then reports licence usage, and getSubscription reads
 * the trial page's result.
 */
package com.P.P.P.swingui;

import com.app.plugin.licensing.swingui.trial.Subscription;
import com.app.plugin.licensing.swingui.trial.TrialPage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * The compact licence dialog shown while the host is still in its initial start.
 */
public class LicenseDialog extends JDialog {
    static final int CANCEL_EXIT_CODE = 1;
    private static final long USAGE_KEY = 0x22e8b8015280L;
    private final LicenseModel model;
    /**
     * Starts at the cancel code, 1, and is private and never reassigned in this class, so
     * getExitCode returns 1.
     */
    private int exitCode = CANCEL_EXIT_CODE;
    final TrialPage trialPage;

    public LicenseDialog(LicenseModel model) {
        super((Frame) null);
        this.model = model;
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JPanel content = new JPanel(new BorderLayout());
        content.add(new JLabel(model.getLabel(model.getContext())), BorderLayout.NORTH);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        // The button takes the look and feel's own cancel text rather than a fixed string.
        JButton close = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
        close.addActionListener(event -> this.dispose());
        buttons.add(close);
        content.add(buttons, BorderLayout.SOUTH);
        this.trialPage = new TrialPage(model, this::dispose);
        content.add(this.trialPage, BorderLayout.CENTER);
        this.setContentPane(content);
    }

    public void prepare() {
        this.setLocationRelativeTo(null);
        this.setVisible(true);
        // The dialog is modeless, so setVisible returns at once and usage is reported while the
        // dialog is still open.
        LicenseFlow.reportLicenseUsage(this.model, USAGE_KEY);
    }

    public int getExitCode() {
        return this.exitCode;
    }

    public Subscription getSubscription() {
        return this.trialPage.getResult();
    }
}
