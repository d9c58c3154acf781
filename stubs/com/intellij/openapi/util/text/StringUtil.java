// Stand-in for the IDE host's StringUtil (com.intellij platform): the string helpers the component calls.
package com.intellij.openapi.util.text;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmptyOrSpaces(String s) {
        return s == null || s.trim().isEmpty();
    }
}
