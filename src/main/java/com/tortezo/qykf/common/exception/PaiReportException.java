/*
 * Checked exception that wraps a cause and reports, through getMessage, the given strings joined
 * in order with no separator instead of the cause's message.
 */
package com.tortezo.qykf.common.exception;

import com.annimon.stream.Stream;

public class PaiReportException extends Exception {

    private String message;

    public PaiReportException(Throwable cause, String... msg) {
        super(cause);
        StringBuilder msgSb = new StringBuilder();
        Stream.ofNullable(msg).forEach(msgSb::append);
        message = msgSb.toString();
    }

    @Override
    public String getMessage() {
        return message;
    }
}
