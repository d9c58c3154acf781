// Stand-in for the IDE host's ContainerUtil (com.intellij platform): the collection helpers the component calls.
package com.intellij.util.containers;

import com.intellij.openapi.util.Condition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

public final class ContainerUtil {

    private ContainerUtil() {
    }

    public static <T> List<T> filter(T[] items, Condition<? super T> condition) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (condition.value(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public static <T, R> List<R> map(Collection<? extends T> items, Function<? super T, ? extends R> mapper) {
        List<R> result = new ArrayList<>();
        for (T item : items) {
            result.add(mapper.apply(item));
        }
        return result;
    }

    public static <T> List<T> filter(Collection<? extends T> items, Condition<? super T> condition) {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (condition.value(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
