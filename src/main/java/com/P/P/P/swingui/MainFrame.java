package com.P.P.P.swingui;

import com.plugin.app.core.ProductContext;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

/**
 * The main licence window: the licence panel of the product asked about (or of the host product).
 */
public class MainFrame extends JDialog {
    private final long key;
    private final LicenseModel model;

    public MainFrame(long key, LicenseModel model) {
        super((Frame) null);
        this.key = key;
        this.model = model;
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        ProductContext product = model.getContext() != null ? model.getContext() : model.getDescriptor();
        this.getContentPane().add(this.createPanel((char) 0, 0, product, 0), BorderLayout.CENTER);
    }

    public Window getWindow() {
        return this;
    }

    public void initialize(char keyHigh, int keyMiddle, int keyLow) {
        this.setLocationRelativeTo(null);
        this.setVisible(true);
        LicenseFlow.reportLicenseState(this.key, this.model);
    }

    public ClientBridge createPanel(char keyHigh, int keyMiddle, ProductContext context, int keyLow) {
        return new ClientBridge(context, this.key, this.model);
    }
}
