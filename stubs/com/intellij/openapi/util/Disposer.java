// Stand-in for the IDE host's Disposer (com.intellij platform): a parent disposes its registered children first.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class Disposer {

    private static final Map<Disposable, List<Disposable>> children = new WeakHashMap<>();

    private Disposer() {
    }

    public static synchronized void register(Disposable parent, Disposable child) {
        children.computeIfAbsent(parent, p -> new ArrayList<>()).add(child);
    }

    public static void dispose(Disposable disposable) {
        List<Disposable> own;
        synchronized (Disposer.class) {
            own = children.remove(disposable);
        }
        if (own != null) {
            own.forEach(Disposer::dispose);
        }
        disposable.dispose();
    }
}
