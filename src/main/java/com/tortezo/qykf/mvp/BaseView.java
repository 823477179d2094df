/*
 * Minimal view contract: every screen view can show and hide a loading layout.
 */
package com.tortezo.qykf.mvp;

public interface BaseView<T> {


    /**
     * 显示加载布局
     */
    void showLoadingView();

    /**
     * 隐藏加载布局
     */
    void hideLoadingView();
}
