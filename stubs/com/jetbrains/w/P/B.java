// Stand-in for the licence-server client library (com.jetbrains.w.P): an encoded licence asset could not be decoded or verified.
package com.jetbrains.w.P;

public class B extends Exception {

    public B(String message) {
        super(message);
    }
}
