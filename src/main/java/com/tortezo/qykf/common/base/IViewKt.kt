package com.tortezo.qykf.common.base

/**
 * Kotlin语言View接口
 */
interface IViewKt : IView {

    /**
     * 显示加载对话框
     */
    fun showLoading(content: CharSequence?, cancelable: Boolean)

    /**
     * 隐藏加载进度条
     */
    fun hideLoading()
}
