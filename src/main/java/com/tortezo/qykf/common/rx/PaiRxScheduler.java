/*
 * Static factories of SchedulerTransformer for use with compose. Each picks a subscribe-on
 * scheduler (io, computation or none) and an observe-on scheduler (Android main thread or none). A
 * null scheduler makes the transformer skip that step.
 */
package com.tortezo.qykf.common.rx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description: 线程切换工具类，配合 compose 使用
 * <p>
 * .compose(PaiRxScheduler.netToMain())
 * .subscribe(ErrorSubscriber.toast(...));
 */
public class PaiRxScheduler {

    public static <T> SchedulerTransformer<T> toMain() {
        // The subscription thread stays as the caller's; only downstream signals move to the main
        // thread.
        return SchedulerTransformer.create(null, AndroidSchedulers.mainThread());
    }

    // ------------------------- rx normal -----------------------------

    /**
     * db 处理，等同 io()
     */
    public static <T> SchedulerTransformer<T> db() {
        // Each call builds a new transformer, so chaining to() on one result does not change
        // another.
        return io();
    }

    /**
     * 网络 请求，等同 io()
     */
    public static <T> SchedulerTransformer<T> network() {
        return io();
    }

    /**
     * 网络 请求 => 主线程处理
     */
    public static <T> SchedulerTransformer<T> netToMain() {
        return SchedulerTransformer.create(Schedulers.io(), AndroidSchedulers.mainThread());
    }


    public static <T> SchedulerTransformer<T> io() {
        return SchedulerTransformer.create(Schedulers.io(), null);
    }

    // ------------------------- rx logic -----------------------------

    public static <T> SchedulerTransformer<T> logic() {
        return SchedulerTransformer.create(Schedulers.computation(), null);
    }

    public static <T> SchedulerTransformer<T> logicToMain() {
        return SchedulerTransformer.create(Schedulers.computation(), AndroidSchedulers.mainThread());
    }

    private PaiRxScheduler() {
    }
}
