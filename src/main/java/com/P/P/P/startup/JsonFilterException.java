package com.P.P.P.startup;

import java.io.IOException;

/**
 * A JSON document whose structure {@link JsonFilters} does not expect.
 */
final class JsonFilterException extends IOException {

    JsonFilterException(String message) {
        super(message);
    }
}
