/*
 * A modeless dialog. Its south area holds a status line, and its centre gets the product list
 * panel the first time that panel is needed. initialize shows the dialog and reports the licence
 * state. createPanel asks the list for one product's panel. The StatusSink methods show or hide
 * the status area and set its text.
 */
package com.P.P.P.swingui;

import com.plugin.app.core.ProductContext;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * The main licence window: the product list with the licence panel of the selected product, and the status
 * line under it.
 */
public class MainFrame extends JDialog implements StatusSink {
    private final long key;
    private final LicenseModel model;
    private final JLabel statusLabel = new JLabel();
    private final JPanel statusPanel = new JPanel(new BorderLayout());
    /**
     * Null until getListPanel first runs; after that it is the one list panel placed in the
     * centre.
     */
    private PluginListPanel listPanel;

    public MainFrame(long key, LicenseModel model) {
        super((Frame) null);
        this.key = key;
        this.model = model;
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.statusPanel.add(this.statusLabel, BorderLayout.CENTER);
        this.getContentPane().add(this.statusPanel, BorderLayout.SOUTH);
    }

    // The product list is built when the window is first shown or asked for a product's panel.
    PluginListPanel getListPanel() {
        // The null check makes every later call return the same panel instead of adding a second
        // one to the content pane.
        if (this.listPanel == null) {
            this.listPanel = new PluginListPanel(this.model, this, 0x48154d66f5efL);
            this.getContentPane().add(this.listPanel, BorderLayout.CENTER);
        }
        return this.listPanel;
    }

    public Window getWindow() {
        return this;
    }

    public void initialize(char keyHigh, int keyMiddle, int keyLow) {
        this.getListPanel();
        this.setLocationRelativeTo(null);
        this.setVisible(true);
        LicenseFlow.reportLicenseState(this.key, this.model);
    }

    public ClientBridge createPanel(char keyHigh, int keyMiddle, ProductContext context, int keyLow) {
        // Packs the parts into one long: keyHigh goes to bits 48 to 63, the int keyMiddle to bits
        // 16 to 47, and the low 16 bits of keyLow to bits 0 to 15. For example, keyHigh 1,
        // keyMiddle 0 and keyLow 0x10002 give 0x0001000000000002.
        long panelKey = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        return this.getListPanel().getItemPanel(context, panelKey ^ 0x62fcfae801e1L);
    }

    @Override
    public void setPanelVisible(boolean visible, char keyHigh, int keyMiddle, int keyLow) {
        // Only the status line is shown or hidden; the product list is left as it is.
        this.statusPanel.setVisible(visible);
    }

    @Override
    public void showMessage(String message) {
        this.statusLabel.setText(message);
    }
}
