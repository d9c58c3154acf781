package com.P.P.P.startup;

/**
 * A step refused or given up before it ran.
 */
public class CancellationException extends RuntimeException {
    public CancellationException(String message) {
        super(message);
    }
}
