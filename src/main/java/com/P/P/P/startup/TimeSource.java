package com.P.P.P.startup;

/**
 * A verifier request: the expiry date of the named product's licence.
 */
public record TimeSource(String name) {
}
