package com.tortezo.qykf.common.rx;

import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @Description: ObservableTransformer that applies subscribeOn() and observeOn()
 * to the type of schedulers specified.
 */
public class SchedulerTransformer<T> implements ObservableTransformer<T, T> {

    /**
     * A null scheduler skips that step in apply and forCompletable.
     */
    Scheduler subscribeOn;
    Scheduler observeOn;

    /**
     * @param subscribeOn 被观察者 线程
     * @param observeOn   观察者 线程
     * @param <T>         class type
     * @return SchedulerTransformer
     */
    public static <T> SchedulerTransformer<T> create(Scheduler subscribeOn, Scheduler observeOn) {
        return new SchedulerTransformer<>(subscribeOn, observeOn);
    }

    /**
     * 只转换 订阅值 线程
     *
     * @param subscribeOn 被观察者 线程
     * @param <T>         class type
     * @return SchedulerTransformer
     */
    public static <T> SchedulerTransformer<T> from(Scheduler subscribeOn) {
        return new SchedulerTransformer<>(subscribeOn, null);
    }

    /**
     * 规范初始化
     *
     * @param subscribeOn 被观察者 线程
     * @param observeOn   观察者 线程
     */
    private SchedulerTransformer(Scheduler subscribeOn, Scheduler observeOn) {
        this.subscribeOn = subscribeOn;
        this.observeOn = observeOn;
    }

    /**
     * Mutates and returns this same instance, so a shared transformer changes for every later
     * user.
     */
    public SchedulerTransformer<T> to(Scheduler observeOn) {
        this.observeOn = observeOn;
        return this;
    }

    public SchedulerTransformer<T> toMain() {
        return to(AndroidSchedulers.mainThread());
    }

    @Override
    public ObservableSource<T> apply(Observable<T> up) {
        Observable<T> t = up;
        // If upstream already has a subscribeOn, the one nearest the source wins and this one does
        // not move the source.
        if (subscribeOn != null) {
            t = t.subscribeOn(subscribeOn);
        }
        // observeOn is applied last, so everything downstream of this transformer runs on it.
        if (observeOn != null) {
            t = t.observeOn(observeOn);
        }
        return t;
    }

    /**
     * 用于 只会走到 onComplete 和 onError 的 Completable
     */
    public CompletableTransformer forCompletable() {
        // Fields are read when the Completable is transformed, so an earlier to() call still
        // applies here.
        return completable -> {
            Completable t = completable;
            if (subscribeOn != null) {
                t = t.subscribeOn(subscribeOn);
            }
            if (observeOn != null) {
                t = t.observeOn(observeOn);
            }
            return t;
        };
    }

}
