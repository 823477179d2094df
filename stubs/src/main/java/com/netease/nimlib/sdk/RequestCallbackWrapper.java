/*
 * Stand-in for the NetEase NIM SDK (the IM service), doing the work locally: the "server" is the
 * in-memory com.tortezo.stubs.im.ImServer and the client is com.tortezo.stubs.im.ImClient.
 * Only the members this app calls are here.
 */
package com.netease.nimlib.sdk;

/** Folds the three outcomes into one call: code 200 on success, the failure code, or 1000 with the exception. */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {
    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T result) {
        onResult(200, result, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(1000, null, exception);
    }
}
