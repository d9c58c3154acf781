package com.P.P.P.startup;

/**
 * Takes the value of the field its handler names: a field of the top-level object, or, with a
 * qualifier, a field of the object that the top-level field of that name holds. Stops at the first one.
 */
final class InstanceHandler implements JsonVisitor {

    private final String qualifier;
    private final JsonHandler handler;
    private int depth;
    private boolean inQualifier;
    Object instance;

    InstanceHandler(String qualifier, JsonHandler handler) {
        this.qualifier = qualifier;
        this.handler = handler;
    }

    @Override
    public boolean beginObject(String key) {
        depth++;
        if (depth == 2 && qualifier != null && qualifier.equals(key)) {
            inQualifier = true;
        }
        return true;
    }

    @Override
    public boolean endObject(String key) {
        if (depth == 2) {
            inQualifier = false;
        }
        depth--;
        return true;
    }

    @Override
    public boolean beginArray(String key) {
        depth++;
        return true;
    }

    @Override
    public boolean endArray(String key) {
        depth--;
        return true;
    }

    @Override
    public boolean value(String key, String text) {
        boolean here = qualifier == null ? depth == 1 : inQualifier && depth == 2;
        if (here && handler.matches(key)) {
            instance = text;
            return false;
        }
        return true;
    }
}
