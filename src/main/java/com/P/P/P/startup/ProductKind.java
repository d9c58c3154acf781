package com.P.P.P.startup;

/**
 * Which product a consent or sign-in is for.
 */
public enum ProductKind {
    OTHER
}
