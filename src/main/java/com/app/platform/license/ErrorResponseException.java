package com.app.platform.license;

import com.app.licensing.client.LicenseException;

/**
 * A licence request that was refused with a message for the user.
 */
public class ErrorResponseException extends LicenseException {

    public ErrorResponseException(String message) {
        super(message, message);
    }
}
