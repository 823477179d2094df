package com.tortezo.qykf.common.rx;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

/**
 * view 层 对 Presenter 提供的接口 和 Relay 的创建方式
 */
public class Output<T> {

    /**
     * Relays never terminate, so subscribers never get onError or onComplete.
     */
    protected Relay<T> relay;

    /**
     * {@link #create} = {@link #publish}
     */
    public static <T> Output<T> create() {
        return publish();
    }

    /**
     * 将 Observer 发送的变换数据 转化为 ObservableData: 不保存上次变换数据 改变就传递 ,无初始值
     *
     * @return ObservableData
     */
    public static <T> Output<T> publish() {
        return new Output<>(PublishRelay.create());
    }

    /**
     * 将 Observer 发送的变换数据 转化为 ObservableData: 保存上次变换数据 改变就传递
     *
     * @return ObservableData
     */
    public static <T> Output<T> behavior() {
        return new Output<>(BehaviorRelay.create());
    }

    Output(Relay<T> relay) {
        this.relay = relay;
    }

    public void modify(T value) {
        // RxRelay rejects a null value with a NullPointerException.
        relay.accept(value);
    }

    /**
     * 监听View回调数据的变化
     *
     * @return 转化后的Observable
     */
    public Observable<T> valueChange() {
        // Hands out the relay itself; publish gives only later values, behavior first replays the
        // latest one.
        return relay;
    }

}
