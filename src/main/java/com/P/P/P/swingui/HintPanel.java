package com.P.P.P.swingui;

import com.P.P.P.consent.ConsentDialogHost;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The hint under the product list and the sign-in form, bound to the account and consent model.
 */
public class HintPanel extends JPanel {
    final ConsentDialogHost host;
    final JLabel hint = new JLabel();

    public HintPanel(ConsentDialogHost host, long key) {
        super(new BorderLayout());
        this.host = host;
        add(hint);
    }
}
