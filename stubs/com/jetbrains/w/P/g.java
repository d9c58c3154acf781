// Stand-in for the licence-server client library (com.jetbrains.w.P): the kinds of signature check a response is verified with.
package com.jetbrains.w.P;

public enum g {
    M_2
}
