/*
 * Runs LicenseFlow.runLicenseCheck on a background thread, with and without a licence asset and
 * with the initial-start flag either set or cleared. It answers the dialog that appears and checks
 * that the flow then fails while showing the main window. LicenseTracker statistics are captured
 * through a LogRecorder that each test opens fresh and closes afterwards.
 */
package com.P.P.P.swingui;

import com.P.P.P.startup.CacheHost;
import com.app.client.licensing.LicenseContext;
import com.app.common.model.AssetItem;
import com.app.platform.license.AppState;
import com.app.platform.license.LicenseSettings;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.plugin.app.core.ProductContext;
import com.plugin.app.core.usage.LicenseTracker;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;

import kotlinx.coroutines.CompletableDeferred;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LicenseFlowTest {
    /**
     * The three arguments are cut from this 48-bit value: KEY >>> 48 is 0, so the char is '\0';
     * KEY << 16 >>> 32 keeps the upper 32 bits, 0x28a027c1; KEY << 48 >>> 48 keeps the low 16
     * bits, 0x8262.
     */
    private static final long KEY = 0x28a027c18262L;
    private final ProductContext product = new ProductContext("TP", "Test Product", false);
    private LogRecorder statistics;

    @BeforeEach
    void listen() {
        // Flushing before the recorder is attached keeps statistics queued by earlier tests out of
        // this test's messages.
        LicenseTracker.getInstance().flush();
        this.statistics = new LogRecorder(LicenseTracker.class.getName());
    }

    @AfterEach
    void stopListening() {
        this.statistics.close();
    }

    private FutureTask<Object> run(AssetItem asset) {
        // The CacheHost holds the same asset, which is null in the licence-less case.
        AppState.setInstance(new CacheHost(new LicenseSettings(new LicenseContext("TP", "Test Product"), asset, false)));
        // With no asset the model gets an empty settings map, not an entry holding a null asset.
        Map<ProductContext, LicenseSettings> settings = asset == null ? Map.of() : Map.of(this.product, new LicenseSettings(asset, false));
        LicenseModel model = new LicenseModel(this.product, this.product, settings, List.of());
        // The flow opens modal dialogs, so it runs in the background while the test presses their
        // buttons.
        return Windows.inBackground(() -> {
            LicenseFlow.runLicenseCheck((char) (KEY >>> 48), (int) (KEY << 16 >>> 32), model, (int) (KEY << 48 >>> 48));
            return null;
        });
    }

    // The main window holds the product list, whose hidden layout positions read blank: showing it fails there.
    private static void mainWindowFails(FutureTask<Object> flow) {
        // The exception from the main window reaches the test wrapped in an ExecutionException,
        // and its message is read from the cause.
        ExecutionException e = assertThrows(ExecutionException.class, () -> flow.get(10, TimeUnit.SECONDS));
        assertTrue(e.getCause().getMessage().startsWith("cannot add to layout: unknown constraint"));
    }

    @Test
    void duringTheInitialStartTheLicenceDialogShowsAndClosingItFlushesStatistics() throws Exception {
        // A non-null deferred marks this as the initial start, which shows the LicenseDialog.
        StartupUtil.isInitialStart = new CompletableDeferred<>();
        FutureTask<Object> flow = this.run(null);
        Windows.press(Windows.await(window -> window instanceof LicenseDialog), 0);
        mainWindowFails(flow);
        // Flushing publishes the recorded usage line to the logger.
        LicenseTracker.getInstance().flush();
        // Exactly one statistics line is expected for the closed dialog.
        assertEquals(List.of("usage perpetual=false context=true entries=false"), this.statistics.messages);
    }

    @Test
    void afterTheInitialStartTheNoticeComesBeforeTheMainWindow() throws Exception {
        // With no initial-start flag a plain notice dialog appears first.
        StartupUtil.isInitialStart = null;
        FutureTask<Object> flow = this.run(null);
        // An exact class check on JDialog excludes subclasses such as LicenseDialog.
        Windows.press(Windows.await(window -> window.getClass() == JDialog.class), 0);
        mainWindowFails(flow);

        // With a valid asset the same notice still comes before the main window.
        flow = this.run(new TestAsset(true, null, "Test licence"));
        Windows.press(Windows.await(window -> window.getClass() == JDialog.class), 0);
        mainWindowFails(flow);
    }
}
