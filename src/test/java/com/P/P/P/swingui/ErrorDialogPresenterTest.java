/*
 * Checks the modal dialogs of ErrorDialogPresenter. Each call runs on a background thread while
 * the test waits for the JDialog and presses a button by index. Choice dialogs return which button
 * was pressed. Links opened through BrowserUtil are counted from that logger's records, and report
 * lines are built for a plain asset and for an asset whose key is refused.
 */
package com.P.P.P.swingui;

import com.P.P.P.startup.Failure;
import com.P.P.P.startup.LegacyAsset;
import com.P.P.P.startup.LicenseVerifier;
import com.app.client.licensing.LicenseContext;
import com.app.common.model.AssetItem;
import com.intellij.ide.BrowserUtil;
import com.licensing.plugin.core.task.LicenseSourceKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ErrorDialogPresenterTest {
    private final ErrorDialogPresenter presenter = new ErrorDialogPresenter(new LicenseSourceKey('\0', 0, 0, "TP"));
    private final LicenseContext context = new LicenseContext("TP", "Test Product");

    /**
     * The dialog call blocks until closed, so it runs off the test thread; a failure inside it
     * comes back from get as an ExecutionException, and a dialog that never closes times out after
     * 10 seconds.
     */
    private static <T> T answer(int button, Callable<T> dialog) throws Exception {
        FutureTask<T> shown = Windows.inBackground(dialog);
        Windows.press(Windows.await(window -> window instanceof JDialog), button);
        return shown.get(10, TimeUnit.SECONDS);
    }

    @Test
    void errorsAreShownUntilTheUserClosesThem() throws Exception {
        answer(0, () -> {
            // showError returns only after the user presses a button.
            this.presenter.showError(this.context);
            return null;
        });
        answer(0, () -> {
            this.presenter.showException(this.context, new Failure("refused", null));
            return null;
        });
    }

    @Test
    void choiceDialogsReturnTheChoiceAndOpenTheLinkThroughTheBrowser() throws Exception {
        List<String> browsed = new ArrayList<>();
        // Each log record from BrowserUtil's logger is taken as one opened link, so browsed.size()
        // counts browser openings.
        Handler browser = new Handler() {
            @Override
            public void publish(LogRecord record) {
                browsed.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger(BrowserUtil.class.getName()).addHandler(browser);
        try {
            // Button 0 gives true and button 1 gives false, for both kinds of choice dialog.
            assertTrue(answer(0, () -> this.presenter.showChoiceAndOpenLink(this.context, true, false)));
            assertFalse(answer(1, () -> this.presenter.showChoiceAndOpenLink(this.context, true, false)));
            assertTrue(answer(0, () -> this.presenter.confirmAndOpenLink(this.context, false, true)));
            assertFalse(answer(1, () -> this.presenter.confirmAndOpenLink(this.context, false, true)));
            // showOptionsAndOpenLink returns nothing, so only the browse count shows its effect.
            answer(0, () -> {
                this.presenter.showOptionsAndOpenLink(this.context, true, true);
                return null;
            });
            answer(1, () -> {
                this.presenter.showOptionsAndOpenLink(this.context, true, true);
                return null;
            });
        } finally {
            // The handler is removed in finally so it does not stay on the logger after a failure.
            Logger.getLogger(BrowserUtil.class.getName()).removeHandler(browser);
        }
        // Six dialogs were answered and three of them opened a link; only the total is checked,
        // not which calls opened one.
        assertEquals(3, browsed.size());
    }

    @Test
    void anAssetIsDescribedByItsTitleWhileTheDateTextsAreHiddenAndAKeyAssetIsRefused() {
        AssetItem asset = new TestAsset(true, new Date(0L), "Test licence");
        // For a valid asset only its title line appears.
        assertEquals(List.of("Test licence"), this.presenter.buildReportLines(this.context, asset));

        // a licence key's asset: its verifier refuses the key, so neither the valid line nor the expiry shows
        class KeyAsset extends TestAsset implements LegacyAsset {
            KeyAsset() {
                super(true, new Date(0L), "Test licence");
            }

            @Override
            public LicenseVerifier getVerifier() {
                // A verifier for a malformed key refuses it, so no validity or expiry line can be
                // added.
                return new LicenseVerifier("malformed key");
            }

            @Override
            public int getAssetId() {
                return 1;
            }
        }
        // The refused key gives the same single title line as the plain asset.
        assertEquals(List.of("Test licence"), this.presenter.buildReportLines(this.context, new KeyAsset()));
    }
}
