package com.tortezo.qykf.data.http;

import java.io.IOException;

/**
 * The gateway answered with an HTTP error status instead of a backend reply.
 */
public class ApiGatewayException extends IOException {

    public ApiGatewayException(int httpCode) {
        super(ApisConstant.DEFAULT_ERROR_MSG + "(" + httpCode + ")");
    }
}
