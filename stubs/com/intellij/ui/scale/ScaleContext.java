// Stand-in for the IDE host's ScaleContext (com.intellij platform): scale 1.
package com.intellij.ui.scale;

public final class ScaleContext {

    private ScaleContext() {
    }

    public static ScaleContext create() {
        return new ScaleContext();
    }
}
