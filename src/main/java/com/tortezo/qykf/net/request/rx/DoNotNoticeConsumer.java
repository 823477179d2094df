/*
 * Error handler that prints the stack trace and then passes the error to the subclass's logic
 * without showing the user any message.
 */
package com.tortezo.qykf.net.request.rx;

import io.reactivex.functions.Consumer;

/**
 * 未接入请求，无法判断是否有网络
 */
public abstract class DoNotNoticeConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        logic(throwable);
    }

    protected abstract void logic(Throwable throwable);
}
