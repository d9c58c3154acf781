/*
 * Checks the licence panel (ClientBridge) for a paid product with no licence settings. It covers
 * the paste link filling the code field from the clipboard, a pasted code being refused with an
 * error dialog and no refresh, dropped key files being taken only up to 15000 bytes, the header's
 * accessible role and notice, and the menu under the button refreshing the product. Dialog-raising
 * clicks run on a background thread so the test can press the dialog's button.
 */
package com.P.P.P.swingui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.P.P.P.consent.ConsentDialogHostImpl;
import com.P.P.P.startup.MessageType;
import com.P.P.P.startup.ProductKind;
import com.plugin.app.core.ProductContext;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.accessibility.AccessibleRole;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LicencePanelTest {
    private final ProductContext product = new ProductContext("PAID", "Paid plug-in", false);
    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh bridge with
     * an empty settings map.
     */
    private final ClientBridge bridge = new ClientBridge(product, 1L,
            new LicenseModel(product, product, new HashMap<>(), List.of()), new ConsentDialogHostImpl(null, ProductKind.OTHER), null);

    @Test
    void theLinksAccessibleActionPastesTheClipboardIntoTheCodeField() {
        // Uses the real system clipboard, so any clipboard content from before the test is
        // replaced.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("ACTIVATION-CODE"), null);

        // Accessible action 0 on the link returns true and copies the clipboard text into the code
        // field.
        assertTrue(bridge.pasteLink.getAccessibleContext().getAccessibleAction().doAccessibleAction(0));
        assertEquals("ACTIVATION-CODE", bridge.textComponent.getText());
    }

    @Test
    void aPastedCodeIsRefusedAndTheFailureShown() throws Exception {
        List<ProductContext> refreshed = new ArrayList<>();
        // The refresh callback only appends to refreshed, so an empty list afterwards means no
        // refresh happened.
        bridge.bindAction('\0', refreshed::add, 0, 0);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("AB-CD-EF-GH"), null);
        bridge.textComponent.paste();

        // The click shows a modal dialog, so it runs in the background and the test answers the
        // dialog.
        FutureTask<Void> activation = Windows.inBackground(() -> {
            bridge.activateButton.doClick();
            return null;
        });
        Window shown = Windows.await(window -> window instanceof JDialog);
        // The refusal is shown as an error-type option pane inside the dialog.
        assertEquals(JOptionPane.ERROR_MESSAGE, find((Container) shown, JOptionPane.class).getMessageType());
        Windows.press(shown, 0);
        // Waits for the click handler to return once the dialog has closed.
        activation.get(10, TimeUnit.SECONDS);

        // The refused code stays in the field and the product is not refreshed.
        assertEquals("AB-CD-EF-GH", bridge.textComponent.getText());
        assertTrue(refreshed.isEmpty());
    }

    @Test
    void aDroppedFileIsTakenUpTo15000Bytes(@TempDir Path dir) throws Exception {
        // 'k' is one byte in UTF-8, so 15000 characters is exactly 15000 bytes and the other file
        // is one byte over.
        Path small = Files.writeString(dir.resolve("small.key"), "k".repeat(15000));
        Path large = Files.writeString(dir.resolve("large.key"), "k".repeat(15001));
        TransferHandler handler = bridge.textComponent.getTransferHandler();

        assertTrue(handler.importData(new TransferHandler.TransferSupport(bridge.textComponent, files(small.toFile()))));
        assertEquals(15000, bridge.textComponent.getText().length());
        // The oversized file is refused and the text from the earlier drop stays as it was.
        assertFalse(handler.importData(new TransferHandler.TransferSupport(bridge.textComponent, files(large.toFile()))));
        assertEquals(15000, bridge.textComponent.getText().length());
    }

    @Test
    void theHeaderIsAListItemWithTheProductsNotice() {
        // The header is the panel's first child.
        Component header = ((Container) bridge).getComponent(0);

        assertEquals(AccessibleRole.LIST_ITEM, header.getAccessibleContext().getAccessibleRole());
        assertEquals("Paid plug-in", bridge.notice.getTitle());
        assertEquals(MessageType.WARN, bridge.notice.getType());
    }

    @Test
    void theMenuUnderTheButtonRefreshesTheProduct() throws Exception {
        List<ProductContext> refreshed = new ArrayList<>();
        bridge.bindAction('\0', refreshed::add, 0, 0);
        // The frame is built and clicked on the Swing thread, then a showing ActionItem is clicked
        // in any open window, which is taken to be the menu the button opened.
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = new JFrame();
            frame.add(bridge);
            frame.pack();
            frame.setVisible(true);
            try {
                // A single left-button click (click count 1, button 1) at position 1,1 on the menu
                // button.
                bridge.menuButton.dispatchEvent(new MouseEvent(bridge.menuButton, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
                for (Window window : Window.getWindows()) {
                    ActionItem item = find(window, ActionItem.class);
                    if (item != null && item.isShowing()) {
                        item.doClick();
                    }
                }
            } finally {
                // The frame is disposed in finally so a failure does not leave a window open for
                // later tests.
                frame.dispose();
            }
        });

        // Exactly one refresh, for this product.
        assertEquals(List.of(product), refreshed);
    }

    /**
     * Depth-first search that checks each child before going into it and returns the first match,
     * or null when there is none.
     */
    private static <T> T find(Container container, Class<T> type) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                T found = find((Container) component, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Offers only the Java file-list flavour and always returns a one-element list holding the
     * given file.
     */
    private static Transferable files(File file) {
        return new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {DataFlavor.javaFileListFlavor};
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return DataFlavor.javaFileListFlavor.equals(flavor);
            }

            public Object getTransferData(DataFlavor flavor) {
                return List.of(file);
            }
        };
    }
}
