/*
 * Carries a custom status code and message as public fields that callers read directly.
 */
package com.tortezo.qykf.net.request.rx;

/**
 * 获取自定义状态码和信息
 */
public class RxException extends Throwable {

    public int mStatusCode;
    public String mMessage;

    public RxException(int mStatusCode, String mMessage) {
        this.mStatusCode = mStatusCode;
        this.mMessage = mMessage;
    }
}
