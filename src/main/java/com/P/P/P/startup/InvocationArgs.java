package com.P.P.P.startup;

/**
 * Pairs a name with a day count; equal when both match.
 */
public record InvocationArgs(String name, int days) {
}
