/*
 * Keeps named RxJava timers in a shared singleton and delivers their ticks on the Android main
 * thread, one timer per uidAction key. Each scheduling method's onSubscribe first cancels whatever
 * is stored under the same key and then stores the new Disposable. Scheduling again with a key
 * therefore replaces the old timer. Entries stay in the map after disposal and are overwritten
 * when the key is reused.
 */
package com.tortezo.qykf.util;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @description: rx定时器
 */
public class RxTimer {

    private static RxTimer instance;

    /**
     * Maps each key to the Disposable of its most recent subscription; getActionMap creates it on
     * first use.
     */
    public Map<String, Disposable> mActions;

    public static RxTimer getInstance() {
        if (instance == null) {
            synchronized (RxTimer.class) {
                if (instance == null) {
                    instance = new RxTimer();
                }
            }
        }
        return instance;
    }

    public Map<String, Disposable> getActionMap() {
        if (mActions == null) {
            mActions = new HashMap<>();
        }
        return mActions;
    }

    /**
     * One-shot: after the given milliseconds, next.doNext receives 0 on the main thread, and
     * completion then cancels the entry. A null next makes the tick a no-op.
     */
    public void timer(final String uidAction, long milliseconds, final IRxNext next) {

        Observable
                .timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        cancel(uidAction);
                        getActionMap().put(uidAction, d);
                    }


                    @Override
                    public void onNext(Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancel(uidAction);
                    }

                    @Override
                    public void onComplete() {
                        cancel(uidAction);
                    }
                });
    }

    /**
     * 周期执行
     */
    public void interval(final String uidAction, long milliseconds, final IRxNext next) {

        // Repeats every given number of milliseconds, with the first tick one period after
        // subscribing and counts 0, 1, 2 and so on. It stops only through cancel, an error, or a
        // null next, which cancels on the first tick.
        Observable
                .interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        cancel(uidAction);
                        getActionMap().put(uidAction, d);
                    }


                    @Override
                    public void onNext(Long number) {
                        if (next != null) {
                            next.doNext(number);
                        } else {
                            cancel(uidAction);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancel(uidAction);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public interface IRxNext {
        void doNext(long number);
    }

    /**
     * 倒计时
     */
    public void intervalRange(final String uidAction, long second, long period , final IIntervalRange intervalRange) {
        // Countdown that starts immediately and ticks once every period seconds.
        intervalRange(uidAction,0,second,0,period,intervalRange);
    }

    public void intervalRangeSpecify(final String uidAction,long start , long second , long period , final IIntervalRange intervalRange ){
        // Emitted numbers begin at start instead of 0, and doNext gets second minus each of them.
        intervalRange(uidAction,start,second,0,period,intervalRange);
    }

    public void intervalRangeDelay(final String uidAction, long second,long initialDelay, long period , final IIntervalRange intervalRange ){
        // Same countdown as intervalRange(uidAction, second, period, ...), but the first tick
        // waits initialDelay seconds.
        intervalRange(uidAction,0,second,initialDelay,period,intervalRange);
    }


    /**
     * Emits second values (start, start+1, ...) with initialDelay and period in seconds, and
     * passes second minus each to doNext. With start 0 and second 3 the listener sees 3, 2, 1,
     * then doComplete.
     */
    public void intervalRange(final String uidAction,long start , final long second, long initialDelay, long period , final IIntervalRange intervalRange ) {

        Observable
                .intervalRange(start,second,initialDelay,period,TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        cancel(uidAction);
                        getActionMap().put(uidAction, d);
                    }


                    @Override
                    public void onNext(Long number) {
                        if (intervalRange != null) {
                            intervalRange.doNext(second-number);
                        } else {
                            cancel(uidAction);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancel(uidAction);
                    }

                    @Override
                    public void onComplete() {
                        intervalRange.doComplete();
                    }
                });
    }

    /**
     * 取消订阅
     *
     * @param uidAction 唯一标识
     */
    public void cancel(String uidAction) {
        // Only disposes; the key stays in the map. A missing or already-disposed entry is skipped,
        // so calling this twice or with an unknown key does nothing.
        Disposable disposable = getActionMap().get(uidAction);

        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
                LogUtils.d("定时器解除绑定 ->" + uidAction);
            }
        }
    }

    public interface IIntervalRange{
        void doNext(long number);
        void doComplete();
    }

    /**
     * Supplies an empty doNext, so a subclass only needs to implement doComplete when it just
     * wants the end of a countdown.
     */
    public static abstract class IntervalRange implements IIntervalRange{
        @Override
        public void doNext(long number) {
        }
    }
}
