// Stand-in for the IDE host's SVGLoader (com.intellij platform): the JDK reads no SVG, so ImageIO reads what it can
// (null for SVG).
package com.intellij.util;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

public final class SVGLoader {
    private SVGLoader() {
    }

    public static Image load(InputStream stream, float scale) throws IOException {
        return ImageIO.read(stream);
    }

    public static Image load(URL url, float scale) throws IOException {
        return ImageIO.read(url);
    }
}
