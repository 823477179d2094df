package com.tortezo.qykf.common.rx;

import androidx.core.util.Pair;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

public class PairOutput<F, S> extends Output<Pair<F, S>> {

    /**
     * 将 Observer 发送的变换数据 转化为 ObservableData: 避免使用 new Pair
     *
     * @return ObservableData
     */
    public static <F, S> PairOutput<F, S> createPair() {
        // Always a publish relay; the private constructor leaves createPair as the only way to
        // build one.
        return new PairOutput<>(PublishRelay.create());
    }

    private PairOutput(Relay<Pair<F, S>> relay) {
        super(relay);
    }

    /**
     * PairOutput 不用再去 创建 new Pair
     *
     * @param f First 值
     * @param s Second 值
     */
    public void modify(F f, S s) {
        relay.accept(new Pair<>(f, s));
    }

}
