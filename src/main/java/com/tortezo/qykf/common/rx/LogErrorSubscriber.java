/*
 * CatchErrorSubscriber subclass returned by ErrorSubscriber.log; its doOnError override only calls
 * the empty base hook, so it behaves like its parent.
 */
package com.tortezo.qykf.common.rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class LogErrorSubscriber<T> extends CatchErrorSubscriber<T> {

    public LogErrorSubscriber(
            Consumer<? super T> onNext,
            Consumer<? super Throwable> onError,
            Action onComplete,
            Consumer<? super Disposable> onSubscribe
    ) {
        super(onNext, onError, onComplete, onSubscribe);
    }

    @Override
    protected void doOnError(Throwable e) {
        super.doOnError(e);
    }

}
