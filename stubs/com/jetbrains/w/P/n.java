// Stand-in for the licence-server client library (com.jetbrains.w.P): a request to the licence server failed.
package com.jetbrains.w.P;

public class n extends Exception {

    public n(String message) {
        super(message);
    }
}
