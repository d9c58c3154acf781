package com.product.plugin.core;

import java.text.MessageFormat;

/**
 * Formats a message pattern with its arguments.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String format(String pattern, Object... args) {
        return args.length == 0 ? pattern : MessageFormat.format(pattern, args);
    }
}
