package com.P.P.P.startup;

/**
 * Wraps a single name; two instances are equal when names match.
 */
public record EndDateQuery(String name) {
}
