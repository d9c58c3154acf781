package com.P.P.P.startup;

import com.app.licensing.client.LicenseException;
import com.jetbrains.ls.responses.AbstractResponse;

/**
 * The licence server refused a request; the details are the server's message.
 */
public class ResponseException extends LicenseException {

    public ResponseException(String message, String details) {
        super(message, details);
    }

    public static ResponseException create(String message, AbstractResponse response) {
        return new ResponseException(message, response.getMessage());
    }
}
