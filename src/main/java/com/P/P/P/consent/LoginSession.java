package com.P.P.P.consent;

import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * The data-sharing consent on the logged-in card: a check box, applied when the user goes on.
 */
public final class LoginSession extends JComponent {
    private final JCheckBox box;
    private final Consent consent;

    public LoginSession(char keyHigh, int keyMiddle, Consent consent, int keyLow) {
        this.consent = consent;
        this.box = new JCheckBox(consent.getId(), consent.isAccepted());
        setLayout(new BorderLayout());
        add(box);
    }

    public void refresh(long key) {
        ConsentOptions.getInstance().setConsent(consent.derive(box.isSelected()));
    }
}
