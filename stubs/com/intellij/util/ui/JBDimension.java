// Stand-in for the IDE host's JBDimension (com.intellij platform): a Dimension at scale 1.
package com.intellij.util.ui;

import java.awt.Dimension;

public class JBDimension extends Dimension {

    public JBDimension(int width, int height) {
        super(JBUI.scale(width), JBUI.scale(height));
    }
}
