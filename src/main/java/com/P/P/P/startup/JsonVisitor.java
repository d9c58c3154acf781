package com.P.P.P.startup;

/**
 * Receives the structure of a JSON document from {@link JsonFilters}. A {@code false} from
 * {@code beginObject}/{@code beginArray} skips that subtree; from the other callbacks it stops the read.
 */
interface JsonVisitor {

    boolean beginObject(String key);

    boolean endObject(String key);

    boolean beginArray(String key);

    boolean endArray(String key);

    boolean value(String key, String text);
}
