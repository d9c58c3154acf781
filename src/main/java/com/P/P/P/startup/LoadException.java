package com.P.P.P.startup;

/**
 * An adopted licence could not be taken over.
 */
public class LoadException extends Exception {

    public LoadException(String message) {
        super(message);
    }
}
