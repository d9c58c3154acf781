// Stand-in for the IDE host's Condition (com.intellij platform).
package com.intellij.openapi.util;

public interface Condition<T> {
    boolean value(T t);
}
