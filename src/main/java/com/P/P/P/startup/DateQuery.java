package com.P.P.P.startup;

/**
 * A record holding one name string; equality follows that name.
 */
public record DateQuery(String name) {
}
