/*
 * Base for Kotlin MVP fragments, typed by a view V and its presenter P. It adds a main-thread
 * coroutine scope and forwards loading calls to the parent helpers. getContext comes from
 * BaseMvpFragment and may be null. onDestroy cancels the scope.
 */
package com.tortezo.qykf.common.base

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * MVP架构Kotlin语言Fragment的基类
 */
abstract class BaseKtMvpFragment<V : IView, P : BasePresenter<V>> : BaseMvpFragment<V, P>() , IViewKt, CoroutineScope by MainScope() {
    override fun getContext(): Context? {
        return super<BaseMvpFragment>.getContext()
    }

    override fun showLoading(content: CharSequence?, cancelable: Boolean) {
        loading(content, cancelable)
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
