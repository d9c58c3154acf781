package com.P.P.P.startup;

/**
 * Names one field (or one value) of a JSON document for {@link JsonFilters}.
 */
final class JsonHandler {

    private final String name;

    private JsonHandler(String name) {
        this.name = name;
    }

    static JsonHandler of(String name) {
        return new JsonHandler(name);
    }

    boolean matches(String text) {
        return name.equals(text);
    }

    Object convert(Object raw) {
        return raw;
    }
}
