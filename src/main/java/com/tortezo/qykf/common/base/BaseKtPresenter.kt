/*
 * Runs network requests as coroutines on the main thread and sorts each result into success or
 * failure callbacks. launchRequest starts a coroutine in a presenter-owned scope, requestTryCatch
 * runs the request block, and callResponse chooses success only for a non-null response with code
 * 200. Failures and thrown errors are logged and passed to the catch block as a message, and the
 * finally block then runs. detachView cancels the shared scope, ending any request still in
 * flight.
 */
package com.tortezo.qykf.common.base

import com.tortezo.qykf.data.reponse.BaseResponse
import com.annimon.stream.function.Consumer
import com.tencent.bugly.crashreport.BuglyLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

abstract class BaseKtPresenter<V : IView> : BasePresenter<V>() {

    /**
     * Created on first use; the SupervisorJob keeps one failed request from cancelling the others.
     */
    private val presenterScope by lazy {
        CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    // Uncaught exceptions from launched coroutines are silently ignored
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * The request body of these params, as getRequestBody(params) builds it.
     */
    /**
     * Runs the block on the attached view, which it gets both as this and as it; without an
     * attached view nothing runs.
     */
    fun view(action: V.(V) -> Unit) = view(Consumer<V> { it.action(it) })

    /**
     * The JvmName gives this extension a JVM name distinct from the inherited
     * getRequestBody(params) it forwards to.
     */
    @JvmName("requestBodyOf")
    fun Map<String, Any?>.getRequestBody(): okhttp3.RequestBody = getRequestBody(this)

    /**
     * All four blocks run on the main thread; catchBlock receives the response message or a fixed
     * fallback text, and finallyBlock runs after every outcome.
     */
    fun <T> launchRequest(
        tryBlock: suspend CoroutineScope.() -> BaseResponse<T>?,
        successBlock: suspend CoroutineScope.(BaseResponse<T>?) -> Unit,
        catchBlock: suspend CoroutineScope.(String?) -> Unit = {},
        finallyBlock: suspend CoroutineScope.() -> Unit = {}
    ) {
        launchOnUI {
            requestTryCatch(tryBlock, successBlock, catchBlock, finallyBlock)
        }
    }

    private fun launchOnUI(block: suspend CoroutineScope.() -> Unit) {
        presenterScope.launch(exceptionHandler) {
            block()
        }
    }

    private suspend fun <T> requestTryCatch(
        tryBlock: suspend CoroutineScope.() -> BaseResponse<T>?,
        successBlock: suspend CoroutineScope.(BaseResponse<T>?) -> Unit,
        catchBlock: suspend CoroutineScope.(String?) -> Unit,
        finallyBlock: suspend CoroutineScope.() -> Unit
    ) {
        supervisorScope {
            try {
                // successBlock also runs inside this try, so an exception it throws reaches
                // catchBlock too.
                val response = tryBlock()
                callResponse(response, {
                    successBlock(response)
                }, {
                    BuglyLog.w("API", response?.msg)
                    catchBlock(response?.msg ?: "网络异常，请稍后重试")
                })
            } catch (e: Throwable) {
                BuglyLog.w("API", e.message)
                catchBlock(e.message ?: "网络异常，请稍后重试")
            } finally {
                finallyBlock()
            }
        }
    }

    private suspend fun <T> callResponse(
        response: BaseResponse<T>?,
        successBlock: suspend CoroutineScope.() -> Unit,
        errorBlock: suspend CoroutineScope.() -> Unit
    ) {
        supervisorScope {
            if (response == null) {
                errorBlock()
            } else {
                // For example, code 200 calls successBlock, while code 500, any other code or a
                // null response takes the error path.
                when (response.code) {
                    200 -> {
                        successBlock()
                    }
                    else -> {
                        errorBlock()
                    }
                }
            }
        }
    }

    override fun detachView() {
        super.detachView()
        // Once cancelled, the scope stays cancelled, so requests launched after this do not run.
        presenterScope.cancel()
    }
}
