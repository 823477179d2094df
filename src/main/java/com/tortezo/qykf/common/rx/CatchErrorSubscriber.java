/*
 * RxJava Observer that forwards each signal to optional callbacks and keeps exceptions thrown by
 * those callbacks inside itself. A failure in the onSubscribe, onNext or onComplete callback is
 * passed to the onError callback and then to the doOnError hook, which subclasses can override;
 * exceptions thrown by the onError callback itself are swallowed. Any callback may be null and is
 * then skipped.
 */
package com.tortezo.qykf.common.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class CatchErrorSubscriber<T> implements Observer<T> {
    private Disposable disposable;

    private Consumer<? super T> onNext;
    private Consumer<? super Throwable> onError;
    private Action onComplete;
    private Consumer<? super Disposable> onSubscribe;

    public CatchErrorSubscriber(
            Consumer<? super T> onNext,
            Consumer<? super Throwable> onError,
            Action onComplete,
            Consumer<? super Disposable> onSubscribe
    ) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored before the callback runs, so a later terminal signal can still dispose it even if
        // the onSubscribe callback throws.
        disposable = d;
        try {
            if (onSubscribe != null) {
                onSubscribe.accept(d);
            }
        } catch (Exception e) {
            if (this.onError != null) {
                try {
                    onError.accept(e);
                } catch (Exception ignored) {
                }
            }
            doOnError(e);
        }
    }

    @Override
    public void onNext(T t) {
        try {
            if (onNext != null) {
                onNext.accept(t);
            }
            doResponseExtra();
        } catch (Exception e) {
            // A throwing onNext callback does not dispose the subscription, so later items still
            // arrive.
            if (this.onError != null) {
                try {
                    onError.accept(e);
                } catch (Exception ignored) {
                }
            }
            doOnError(e);
        }
    }

    private void doResponseExtra() {
    }

    @Override
    public void onError(Throwable e) {
        if (onError != null) {
            try {
                onError.accept(e);
            } catch (Exception ignored) {
            }
        }
        doOnError(e);
        disposeIt();
    }

    @Override
    public void onComplete() {
        try {
            if (onComplete != null) {
                onComplete.run();
            }
        } catch (Exception e) {
            if (this.onError != null) {
                try {
                    onError.accept(e);
                } catch (Exception ignored) {
                }
            }
            doOnError(e);
        }
        disposeIt();
    }

    private void disposeIt() {
        // Does nothing if no subscription arrived or it is already disposed; clearing the field
        // turns a second terminal call into a no-op.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Called after the onError callback on every error path; empty here, so subclasses decide what
     * extra handling happens.
     */
    protected void doOnError(Throwable e) {

    }

}
