/*
 * Checked exception that holds a message and the CertificateChainValidator passed at construction,
 * and records no stack trace, so creating one is cheap.
 */
package com.jetbrains.certificate;

class FlowException extends Exception {

    final CertificateChainValidator validator;

    FlowException(final CertificateChainValidator validator, final String msg) {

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
