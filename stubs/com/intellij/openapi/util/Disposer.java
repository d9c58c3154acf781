// Stand-in for the IDE host's Disposer (com.intellij platform): the children registered with a parent.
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
}
