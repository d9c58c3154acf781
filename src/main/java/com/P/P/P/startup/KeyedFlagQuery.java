package com.P.P.P.startup;

/**
 * Holds one key string; equals and hashCode follow that key.
 */
public record KeyedFlagQuery(String key) {
}
