/*
 * Unchecked base exception carrying a message and an optional cause.
 */
package com.tortezo.qykf.common.exception;

public class PaiException extends RuntimeException {

    public PaiException(String message) {
        super(message);
    }

    public PaiException(String message, Throwable cause) {
        super(message, cause);
    }
}
