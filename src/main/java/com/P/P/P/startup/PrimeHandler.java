package com.P.P.P.startup;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the first object that holds the value its main handler names and takes from it the fields
 * the extra handlers name: one value for one extra handler, else an array with one slot per handler.
 */
final class PrimeHandler implements JsonVisitor {

    private final JsonHandler[] extra;
    private final JsonHandler main;
    private final Deque<Map<String, String>> objects = new ArrayDeque<>();
    private Object result;

    PrimeHandler(JsonHandler[] extra, JsonHandler main) {
        this.extra = extra;
        this.main = main;
    }

    Object result() {
        return result;
    }

    @Override
    public boolean beginObject(String key) {
        objects.push(new HashMap<>());
        return true;
    }

    @Override
    public boolean endObject(String key) {
        Map<String, String> fields = objects.pop();
        for (String text : fields.values()) {
            if (main.matches(text)) {
                Object[] values = new Object[extra.length];
                for (Map.Entry<String, String> field : fields.entrySet()) {
                    for (int i = 0; i < extra.length; i++) {
                        if (extra[i].matches(field.getKey())) {
                            values[i] = field.getValue();
                        }
                    }
                }
                result = values.length == 1 ? values[0] : values;
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean beginArray(String key) {
        return true;
    }

    @Override
    public boolean endArray(String key) {
        return true;
    }

    @Override
    public boolean value(String key, String text) {
        if (key != null && !objects.isEmpty()) {
            objects.peek().put(key, text);
        }
        return true;
    }
}
