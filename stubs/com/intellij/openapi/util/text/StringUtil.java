// Stand-in for the IDE host's StringUtil (com.intellij platform): the string checks the plug-in calls.
package com.intellij.openapi.util.text;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isEmptyOrSpaces(String text) {
        return text == null || text.trim().isEmpty();
    }
}
