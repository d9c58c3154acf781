package com.licensing.plugin.core;

/**
 * The continuation a licence task runs when it starts or finishes.
 */
public interface ErrorHandler {
    ErrorHandler DEFAULT = () -> {
    };

    void handle();
}
