/*
 * A record with no components: all its instances are equal.
 */
package com.P.P.P.startup;

public record WindowManagerLogicModule() {
}
