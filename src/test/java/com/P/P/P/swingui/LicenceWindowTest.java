/*
 * Building the main window for a host product fails with an IllegalArgumentException thrown while
 * the list renderer builds a row, and the test pins down where it fails.
 */
package com.P.P.P.swingui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.app.platform.license.LicenseSettings;
import com.plugin.app.core.ProductContext;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class LicenceWindowTest {

    @Test
    void buildingTheWindowStopsAtItsHiddenLayoutPosition() {
        ProductContext host = new ProductContext("IDE", "Host IDE", false);
        Map<ProductContext, LicenseSettings> settings = new LinkedHashMap<>();
        settings.put(host, new LicenseSettings(null, false));
        // One settings entry is enough to give the list a first row to render.
        LicenseModel model = new LicenseModel(host, host, settings, List.of());

        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new MainFrame(1L, model).getListPanel());

        // the renderer was built; its first row's hidden BorderLayout position reads blank
        assertTrue(e.getMessage().startsWith("cannot add to layout: unknown constraint"));
        // The first stack frame from PluginListRenderer must be createCellComponent, which shows
        // the failure happens while building a cell.
        assertEquals("createCellComponent", Arrays.stream(e.getStackTrace())
                .filter(frame -> frame.getClassName().equals(PluginListRenderer.class.getName()))
                .findFirst().orElseThrow().getMethodName());
    }
}
