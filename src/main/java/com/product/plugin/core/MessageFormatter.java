package com.product.plugin.core;

import java.text.MessageFormat;

/**
 * Formats the component's messages: the pattern with its {n} arguments filled in.
 */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    public static String format(String pattern, Object... args) {
        return args.length == 0 ? pattern : MessageFormat.format(pattern, args);
    }
}
