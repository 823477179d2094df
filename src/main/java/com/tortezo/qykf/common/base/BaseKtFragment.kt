/*
 * Base for Kotlin fragments that adds a main-thread coroutine scope and maps the loading calls
 * onto the parent's helpers. getContext explicitly picks BaseFragment's version and may return
 * null. onDestroy cancels the scope.
 */
package com.tortezo.qykf.common.base

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseKtFragment : BaseFragment(), IViewKt, CoroutineScope by MainScope() {
    override fun getContext(): Context? {
        return super<BaseFragment>.getContext()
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
