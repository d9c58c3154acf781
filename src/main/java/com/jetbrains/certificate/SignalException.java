/*
 * Checked exception carrying a message plus the CertificateChainValidator given at construction;
 * it records no stack trace, which keeps each throw cheap.
 */
package com.jetbrains.certificate;

class SignalException extends Exception {

    final CertificateChainValidator validator;

    SignalException(final CertificateChainValidator validator, final String msg) {

        super(msg);
        this.validator = validator;
    }

    /**
     * Skips capturing the stack trace.
     */
    @Override
    public synchronized Throwable fillInStackTrace() {

        return this;
    }
}
