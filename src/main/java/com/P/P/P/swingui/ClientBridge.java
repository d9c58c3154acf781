package com.P.P.P.swingui;

import com.app.plugin.licensing.swingui.trial.Subscription;
import com.plugin.app.core.ProductContext;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The licence panel of one product. The class also carries the obfuscator's opaque flags of the
 * swingui files: each is null on the real path.
 */
public class ClientBridge extends JPanel {
    final ProductContext item;
    final LicenseModel model;
    Subscription subscription;

    public ClientBridge(ProductContext item, long key, LicenseModel model) {
        super(new BorderLayout());
        this.item = item;
        this.model = model;
        this.add(new JLabel(model.getLabel(item)), BorderLayout.NORTH);
    }

    public void reportState(Subscription subscription, long key) {
        this.subscription = subscription;
        this.revalidate();
    }

    public static String state() {
        return null;
    }

    public static String currentToken() {
        return null;
    }

    public static String token() {
        return null;
    }

    public static String getMarker() {
        return null;
    }

    public static void trace(String message) {
    }
}
