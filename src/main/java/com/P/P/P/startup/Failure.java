package com.P.P.P.startup;

/**
 * A licence-check failure shown to the user by the error presenter.
 */
public class Failure extends Exception {
    public Failure(String message, Throwable cause) {
        super(message, cause);
    }
}
