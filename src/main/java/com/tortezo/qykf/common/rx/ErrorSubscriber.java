/*
 * Static factories that build CatchErrorSubscriber instances for subscribe calls. The ignored
 * overloads return the base class, whose doOnError hook is empty. The log overloads return a
 * LogErrorSubscriber. The toast overloads go through log with a wrapping error callback that shows
 * a short toast, using the App instance as context, before running the caller's onError if one is
 * given. Shorter overloads pass null for the callbacks they omit, and the subscriber skips those.
 */
package com.tortezo.qykf.common.rx;

import android.text.TextUtils;

import com.tortezo.qykf.App;
import com.tortezo.qykf.common.utils.PaiToast;
import com.tortezo.qykf.data.http.ApiException;
import com.tortezo.qykf.data.http.ApiGatewayException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class ErrorSubscriber {


    /**************************************** ignored **************************************/
    public static <T> CatchErrorSubscriber<T> ignored(Consumer<? super T> onNext) {
        // With only onNext given, any error is dropped silently, since the base doOnError hook
        // does nothing.
        return ignored(onNext, null, null, null);
    }

    public static <T> CatchErrorSubscriber<T> ignored(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return ignored(onNext, onError, null, null);
    }

    public static <T> CatchErrorSubscriber<T> ignored(Consumer<? super T> onNext,
                                                      Consumer<? super Throwable> onError,
                                                      Action onComplete) {
        return ignored(onNext, onError, onComplete, null);
    }

    public static <T> CatchErrorSubscriber<T> ignored(Consumer<? super T> onNext,
                                                      Consumer<? super Throwable> onError,
                                                      Action onComplete,
                                                      Consumer<? super Disposable> onSubscribe) {
        return new CatchErrorSubscriber<>(onNext, onError, onComplete, onSubscribe);
    }
    /**************************************** normal **************************************/


    public static <T> CatchErrorSubscriber<T> log() {
        // With every callback null, items are discarded and errors reach only the doOnError hook.
        return log(null, null, null, null);
    }

    public static <T> CatchErrorSubscriber<T> log(Consumer<? super T> onNext) {
        return log(onNext, null, null, null);
    }

    public static <T> CatchErrorSubscriber<T> log(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return log(onNext, onError, null, null);
    }

    public static <T> CatchErrorSubscriber<T> log(Consumer<? super T> onNext,
                                                  Consumer<? super Throwable> onError,
                                                  Action onComplete) {
        return log(onNext, onError, onComplete, null);
    }

    public static <T> CatchErrorSubscriber<T> log(Consumer<? super T> onNext,
                                                  Consumer<? super Throwable> onError,
                                                  Consumer<? super Disposable> onSubscribe) {
        // Completion callback is null here, so only the subscription callback is set among the
        // last two.
        return log(onNext, onError, null, onSubscribe);
    }

    /**
     * => 直接 都使用下面的
     */
    public static <T> CatchErrorSubscriber<T> log(Consumer<? super T> onNext,
                                                  Consumer<? super Throwable> onError,
                                                  Action onComplete,
                                                  Consumer<? super Disposable> onSubscribe) {
        // Every log overload ends here; the result is a LogErrorSubscriber typed as its base
        // class.
        return new LogErrorSubscriber<>(onNext, onError, onComplete, onSubscribe);
    }
    /**************************************** toasted **************************************/

    public static <T> CatchErrorSubscriber<T> toast() {
        // No onNext is set, so only errors have a visible effect, as a toast.
        return log(
                null,
                e -> {
                    String hint;
                    // ApiException and ApiGatewayException show their own message here; every
                    // other error gets the fixed parse-failure text.
                    if (e instanceof ApiException || e instanceof ApiGatewayException) {
                        hint = e.getMessage();
                    } else {
                        hint = "数据解析异常";
                    }
                    PaiToast.builder()
                            .buildText(hint)
                            .setTime(1)
                            .show(App.Companion.getApp());
                },
                null, null
        );
    }

    public static <T> CatchErrorSubscriber<T> toast(Consumer<? super T> onNext) {
        // Same toast behavior as toast(), with the caller's onNext added.
        return log(
                onNext,
                e -> {
                    String hint;
                    if (e instanceof ApiException || e instanceof ApiGatewayException) {
                        hint = e.getMessage();
                    } else {
                        hint = "数据解析异常";
                    }
                    PaiToast.builder()
                            .buildText(hint)
                            .setTime(1)
                            .show(App.Companion.getApp());
                },
                null, null
        );
    }

    public static <T> CatchErrorSubscriber<T> toast(Consumer<? super T> onNext,
                                                    Consumer<? super Throwable> onError) {
        return log(
                onNext,
                e -> {
                    // API and gateway errors with a null or empty message show no toast; the
                    // caller's onError is still called.
                    if (!TextUtils.isEmpty(e.getMessage())
                            || !(e instanceof ApiException || e instanceof ApiGatewayException)) {
                        // Example: an ApiException with message "" skips this whole block, while
                        // any other exception, even with a null message, gets the fixed text.
                        String hint;
                        if (e instanceof ApiException || e instanceof ApiGatewayException) {
                            hint = e.getMessage();
                        } else {
                            hint = "数据解析异常";
                        }
                        PaiToast.builder()
                                .buildText(hint)
                                .setTime(1)
                                .show(App.Companion.getApp());
                    }
                    // Requires a non-null onError; a null one throws here after the toast, and
                    // CatchErrorSubscriber swallows that exception.
                    onError.accept(e);
                },
                null, null
        );
    }

    public static <T> CatchErrorSubscriber<T> toast(Consumer<? super T> onNext,
                                                    Consumer<? super Throwable> onError,
                                                    Consumer<? super Disposable> onSubscribe) {
        // Unlike the two-argument overload, this one toasts even when an ApiException message is
        // empty. It also passes the caller's onSubscribe through.
        return log(
                onNext,
                e -> {
                    String hint;
                    if (e instanceof ApiException || e instanceof ApiGatewayException) {
                        hint = e.getMessage();
                    } else {
                        hint = "数据解析异常";
                    }
                    PaiToast.builder()
                            .buildText(hint)
                            .setTime(1)
                            .show(App.Companion.getApp());
                    // onError must be non-null here as well, for the same reason as in the
                    // two-argument overload.
                    onError.accept(e);
                },
                null, onSubscribe
        );
    }

    /**
     * Private so the class is only used through its static factories.
     */
    private ErrorSubscriber() {
    }
}
