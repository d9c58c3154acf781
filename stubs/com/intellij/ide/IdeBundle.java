// Stand-in for the IDE host's message bundle IdeBundle (com.intellij platform): it holds none of the IDE's texts;
// a key is formatted with its parameters as the message pattern.
package com.intellij.ide;

import java.text.MessageFormat;

public final class IdeBundle {
    private IdeBundle() {
    }

    public static String message(String key, Object... params) {
        return MessageFormat.format(key, params);
    }
}
