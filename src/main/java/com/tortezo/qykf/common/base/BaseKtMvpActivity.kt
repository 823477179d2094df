/*
 * Base for Kotlin MVP activities, typed by a view V and its presenter P. It adds a main-thread
 * coroutine scope, forwards loading calls to the parent helpers, and takes getContext from
 * BaseMvpActivity. The scope is cancelled in onDestroy.
 */
package com.tortezo.qykf.common.base

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * MVP架构Kotlin语言Activity的基类
 */
abstract class BaseKtMvpActivity<V : IView, P : BasePresenter<V>> : BaseMvpActivity<V, P>() , IViewKt, CoroutineScope by MainScope() {
    override fun getContext(): Context? {
        return super<BaseMvpActivity>.getContext()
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
