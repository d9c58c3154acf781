// Stand-in for the IDE host's Disposable (com.intellij platform).
package com.intellij.openapi;

public interface Disposable {
    void dispose();
}
