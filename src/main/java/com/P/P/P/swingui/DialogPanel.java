/*
 * Builds a modal dialog holding a label, a blank picture that is drawn at whatever size its
 * component asks for, and a right-aligned button whose action calls back into this panel. show
 * packs and centres the dialog, and doCancelAction disposes it.
 */
package com.P.P.P.swingui;

import com.intellij.util.ui.JBUI;
import com.plugin.app.core.ProductContext;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.function.Function;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * The licence notice: a picture, the product's label and a button that closes it.
 */
public class DialogPanel {
    /**
     * Both sides go through JBUI.scale, so the size follows the screen's scaling factor; at 100%
     * scaling it is 480 by 270.
     */
    static Dimension defaultSize = new Dimension(JBUI.scale(480), JBUI.scale(270));
    private final JDialog dialog;

    public DialogPanel(long key, String label) {
        this.dialog = new JDialog((Frame) null, label, true);
        this.dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JPanel content = new JPanel(new BorderLayout());
        content.add(new JLabel(label), BorderLayout.NORTH);
        // Each requested size yields a new transparent image, and Math.max keeps both sides at
        // least 1, because BufferedImage rejects zero or negative sizes; a 0x0 request therefore
        // gives a 1x1 image.
        Function<Dimension, BufferedImage> picture = size -> new BufferedImage(Math.max(1, size.width), Math.max(1, size.height), BufferedImage.TYPE_INT_ARGB);
        content.add(new ImagePreviewComponent(picture, 0x7f60575c1bd2L), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(new JButton(new CancelAction(this, key)));
        content.add(buttons, BorderLayout.SOUTH);
        this.dialog.setContentPane(content);
    }

    static boolean isRequired(char keyHigh, int keyMiddle, int keyLow, ProductContext context) {
        return context != null;
    }

    public void show() {
        this.dialog.pack();
        this.dialog.setLocationRelativeTo(null);
        this.dialog.setVisible(true);
    }

    /**
     * Disposing the modal dialog also ends the blocking setVisible call that show made.
     */
    void doCancelAction() {
        this.dialog.dispose();
    }
}
