/*
 * Base for Kotlin activities that adds a main-thread coroutine scope and forwards loading calls to
 * the parent's loading helpers. The scope is cancelled after the parent's onDestroy, which ends
 * any coroutines still running.
 */
package com.tortezo.qykf.common.base

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * 所有Kotlin语言的Activity的基类
 */
abstract class BaseKtActivity : BaseActivity(), IViewKt, CoroutineScope by MainScope()  {
    override fun getContext(): Context {
        return this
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
