package com.P.P.P.startup;

/**
 * Thrown when a {@link JsonVisitor} refuses to go on; {@link JsonFilters} stops the read there.
 */
final class SkipSignal extends RuntimeException {

    SkipSignal() {
        super(null, null, false, false);
    }
}
