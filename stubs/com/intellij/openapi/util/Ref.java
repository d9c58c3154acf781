// Stand-in for the IDE host's Ref (com.intellij platform): a mutable holder of one value.
package com.intellij.openapi.util;

public class Ref<T> {
    private T value;

    public T get() {
        return this.value;
    }

    public void set(T value) {
        this.value = value;
    }
}
