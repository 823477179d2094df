/*
 * A base Epoxy holder that keeps the bound item view and exposes it as the container view and
 * context source. It turns clicks and long clicks on chosen views into throttled Rx streams, and
 * forwards each event to the public listener fields. bindView must run before any other method,
 * because they all read itemView.
 */
package com.tortezo.qykf.common.view.list;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.annimon.stream.Stream;
import com.jakewharton.rxbinding2.view.RxView;
import com.tortezo.qykf.common.base.BaseActivity;
import com.tortezo.qykf.common.rx.ErrorSubscriber;
import com.tortezo.qykf.common.utils.ObjectUtils;

import java.util.concurrent.TimeUnit;

import kotlinx.android.extensions.LayoutContainer;

/**
 * @description :    EpoxyHolder基类
 */
public abstract class BaseEpoxyHolder extends EpoxyHolder implements LayoutContainer {

    /**
     * Set in bindView and null until then, so getContext, getContainerView and the bind methods
     * fail if they are called before Epoxy binds the holder.
     */
    public View itemView;

    /**
     * These listeners are read when a click is delivered, not when the streams are built, so a
     * listener assigned after bindClicks still receives events; a null listener drops the event.
     */
    public View.OnClickListener onClickListener;
    public View.OnLongClickListener onLongClickListener;

    /**
     * Keeps the item view and binds the ButterKnife views of this holder to it.
     */
    @Override
    protected void bindView(View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    @Override
    public View getContainerView() {
        return itemView;
    }

    protected void bindClicks(View... views) {
        bindClicks(1000L, views);
    }

    /**
     * throttleFirst lets the first click through and drops later clicks for duration ms; with 1000
     * ms, clicks at 0, 400 and 1200 ms deliver only those at 0 and 1200.
     */
    protected void bindClicks(long duration, View... views) {
        // A null array gives an empty stream and null entries are skipped; map replaces the click
        // event with the view itself so clickBtns knows which view fired.
        Stream.ofNullable(views)
                .filter(ObjectUtils::nonNull)
                .forEach(v -> RxView.clicks(v)
                        .compose(BaseActivity.bindToLifecycle(getContext()))
                        .throttleFirst(duration, TimeUnit.MILLISECONDS)
                        .map(o -> v)
                        .subscribe(ErrorSubscriber.log(this::clickBtns)));
    }

    protected void bindLongClicks(View... views) {
        bindLongClicks(1000L, views);
    }

    protected void bindLongClicks(long duration, View... views) {
        Stream.ofNullable(views)
                .filter(ObjectUtils::nonNull)
                .forEach(v -> RxView.longClicks(v)
                        .compose(BaseActivity.bindToLifecycle(getContext()))
                        .throttleFirst(duration, TimeUnit.MILLISECONDS)
                        .map(o -> v)
                        .subscribe(ErrorSubscriber.log(this::longClickBtns)));
    }

    protected void clickBtns(View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    protected void longClickBtns(View v) {
        if (onLongClickListener != null) {
            onLongClickListener.onLongClick(v);
        }
    }
}
