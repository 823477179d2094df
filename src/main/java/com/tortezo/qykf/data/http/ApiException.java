package com.tortezo.qykf.data.http;

/**
 * A reply the backend refused: its code is not {@link ApisConstant#OK} and its message says why.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
