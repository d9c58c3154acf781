// Stand-in for the IDE host's JBBox (com.intellij platform): a plain Box.
package com.intellij.ui.components;

import javax.swing.Box;

public class JBBox extends Box {

    public JBBox(int axis) {
        super(axis);
    }
}
