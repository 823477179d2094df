/*
 * Part of the stand-in for the NetEase NIM SDK (the IM service), doing the work locally.
 */
package com.tortezo.stubs.im;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

/**
 * A request whose work is already done; setCallback posts its outcome to the main thread
 * (after delayMillis).
 */
final class ImFuture<T> implements AbortableFuture<T> {
    private final boolean success;
    private final T result;
    private final int code;
    private final long delayMillis;

    private ImFuture(boolean success, T result, int code, long delayMillis) {
        this.success = success;
        this.result = result;
        this.code = code;
        this.delayMillis = delayMillis;
    }

    static <T> ImFuture<T> success(T result) {
        return new ImFuture<>(true, result, ImServer.CODE_SUCCESS, 0);
    }

    static <T> ImFuture<T> failure(int code, long delayMillis) {
        return new ImFuture<>(false, null, code, delayMillis);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        ImClient.post(() -> {
            if (success) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        }, delayMillis);
    }
}
