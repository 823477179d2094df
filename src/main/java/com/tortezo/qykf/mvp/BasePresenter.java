/*
 * Presenter contract whose only member is a teardown hook tied to the owning screen's destruction.
 */
package com.tortezo.qykf.mvp;

public interface BasePresenter<T> {

    /**
     * presenter销毁，一般在fragment或activity的销毁生命周期调用
     */
    void onDestroy();
}
