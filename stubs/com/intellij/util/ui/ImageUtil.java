// Stand-in for the IDE host's ImageUtil (com.intellij platform): plain Java2D rendering hints.
package com.intellij.util.ui;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

public final class ImageUtil {

    private ImageUtil() {
    }

    public static void applyQualityRenderingHints(Graphics2D graphics) {
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }
}
