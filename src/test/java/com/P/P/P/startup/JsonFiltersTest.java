/*
 * Checks how JsonFilters pulls single values out of a JSON byte payload: a top-level field, a
 * field inside a named object, and fields of the array element that holds a given value. It also
 * checks that a visitor sees objects, arrays and values in order and can skip a subtree, and that
 * malformed input is refused.
 */
package com.P.P.P.startup;

import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class JsonFiltersTest {

    /**
     * The payload has top-level "id" and "days", a nested "flags" object and a "products" array of
     * two elements, each with "code", "from" and "to".
     */
    private static final byte[] LICENSE = ("{\"id\":\"L1\",\"days\":7,\"flags\":{\"trial\":\"true\"},"
            + "\"products\":[{\"code\":\"AA\",\"from\":\"2026-01-01\",\"to\":\"2027-01-01\"},"
            + "{\"code\":\"BB\",\"from\":\"2026-02-01\",\"to\":\"2026-03-01\"}]}").getBytes(StandardCharsets.UTF_8);

    @Test
    void readsFieldsOfLicensePayload() throws Throwable {
        // The number 7 comes back as its text "7".
        assertEquals("7", JsonFilters.filter(LICENSE, JsonHandler.of("days")));
        // "code" occurs only inside the array elements, so a top-level lookup finds nothing and
        // gives null.
        assertNull(JsonFilters.filter(LICENSE, JsonHandler.of("code")));
        // filterField searches only inside the "flags" object.
        assertEquals("true", JsonFilters.filterField(LICENSE, JsonHandler.of("trial"), "flags"));
        // The first handler picks the element holding "BB", so "to" is read from the second
        // element, not the first.
        assertEquals("2026-03-01", JsonFilters.filterAny(LICENSE, JsonHandler.of("BB"), JsonHandler.of("to")));
        // With more than one trailing handler the result is an Object[] of their values in handler
        // order.
        assertArrayEquals(new Object[]{"AA", "2026-01-01", "2027-01-01"}, (Object[]) JsonFilters.filterAny(LICENSE,
                JsonHandler.of("AA"), JsonHandler.of("code"), JsonHandler.of("from"), JsonHandler.of("to")));
        // No element holds "CC", so the whole lookup gives null.
        assertNull(JsonFilters.filterAny(LICENSE, JsonHandler.of("CC"), JsonHandler.of("to")));
    }

    @Test
    void visitorSeesStructureAndSkippedSubtrees() throws Throwable {
        List<String> seen = new ArrayList<>();
        JsonFilters.applyVisitor("{\"a\":[1,{\"b\":2}],\"s\":{\"x\":1},\"c\":null}".getBytes(StandardCharsets.UTF_8), new JsonVisitor() {
            // Returning false for key "s" skips that object's contents: the list below has "{s"
            // then "}s" but no "x=1".
            public boolean beginObject(String key) { seen.add("{" + key); return !"s".equals(key); }
            public boolean endObject(String key) { seen.add("}" + key); return true; }
            public boolean beginArray(String key) { seen.add("[" + key); return true; }
            public boolean endArray(String key) { seen.add("]" + key); return true; }
            public boolean value(String key, String text) { seen.add(key + "=" + text); return true; }
        });
        // The root object and array elements report a null key, and a JSON null arrives as the
        // text "null".
        assertEquals(List.of("{null", "[a", "null=1", "{null", "b=2", "}null", "]a", "{s", "}s", "c=null", "}null"), seen);
    }

    @Test
    void malformedInputIsRefused() {
        // A top-level array is refused by JsonFilters itself, while a syntax error reaches the
        // caller as Jackson's own JsonParseException.
        assertThrows(JsonFilterException.class, () -> JsonFilters.filter("[1,2]".getBytes(StandardCharsets.UTF_8), JsonHandler.of("a")));
        assertThrows(com.fasterxml.jackson.core.JsonParseException.class,
                () -> JsonFilters.filter("{\"a\":}".getBytes(StandardCharsets.UTF_8), JsonHandler.of("a")));
    }
}
