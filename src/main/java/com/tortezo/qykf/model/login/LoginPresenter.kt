/*
 * Presenter for the login screen: it requests an SMS code, logs in by SMS or by WeChat code, and
 * fetches clause text, passing results to the view. Each call shows a loading state and builds
 * base params through getBaseParams. It puts a request-specific JSON body into those params as the
 * string field "paramBodyJsonStr" and sends them through apis. The stream is bound to the
 * presenter lifecycle and run through PaiRxScheduler.netToMain, and hideLoading runs on both the
 * success and the error path.
 */
package com.tortezo.qykf.model.login

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.response.ClauseFindBean
import com.tortezo.qykf.common.response.WxLoginInfo
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.reponse.BaseResponse
import io.reactivex.functions.Consumer
import org.json.JSONObject

class LoginPresenter : BaseKtPresenter<LoginContract.View>(), LoginContract.Presenter {
    /**
     * Resolved on the first request, not at construction.
     */
    private val apis by lazy { ApiHelper.getApis() }

    override fun sendCode(mobile: String, appName: String) {
        view { showLoading("加载中", true) }
        // The caller's appName only goes to the base params; the body below always uses "sms_send"
        // as its own appName.
        val requestParams = getBaseParams(appName)
        val paramBodyData: JSONObject = getJsonObject()
        paramBodyData.put("mobile", mobile)
        paramBodyData.put("appName", "sms_send")
        // The body goes in as a serialized string, not as a nested JSON object.
        requestParams.put("paramBodyJsonStr", paramBodyData.toString())

        apis.sendCode(getRequestBody(requestParams))
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.toast(Consumer<BaseResponse<Any>> {
                    // sendSuccess runs before the loading state is cleared.
                    view { sendSuccess(); hideLoading() }
                }, Consumer {
                    // The error path only clears loading; any message handling is left to the
                    // ErrorSubscriber.toast wrapper.
                    view { hideLoading() }
                }))
    }

    /**
     * Uses the same body shape as sendCode plus the code field, and delivers the same WxLoginInfo
     * result type as wxLogin.
     */
    override fun login(mobile: String, code: String) {
        view { showLoading("加载中", true) }
        val requestParams = getBaseParams("app_login_with_sms")
        val paramBodyData: JSONObject = getJsonObject()
        paramBodyData.put("mobile", mobile)
        paramBodyData.put("appName", "sms_login")
        paramBodyData.put("code", code)
        requestParams.put("paramBodyJsonStr", paramBodyData.toString())

        apis.login(getRequestBody(requestParams))
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.toast(Consumer<BaseResponse<WxLoginInfo>> { response ->
                    view { showLoginInfo(response.paramBody); hideLoading() }
                }, Consumer {
                    view { hideLoading() }
                }))
    }

    /**
     * Differs from login only in its base name and body keys, so showLoginInfo serves both login
     * paths.
     */
    override fun wxLogin(code: String) {
        view { showLoading("登录中", true) }
        val requestParams = getBaseParams("app_login_with_wx")
        val paramBodyData: JSONObject = getJsonObject()
        paramBodyData.put("code", code)
        paramBodyData.put("appName", "wx-app-login")
        requestParams.put("paramBodyJsonStr", paramBodyData.toString())

        apis.wxLogin(getRequestBody(requestParams))
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.toast(Consumer<BaseResponse<WxLoginInfo>> { response ->
                    view { showLoginInfo(response.paramBody); hideLoading() }
                }, Consumer {
                    view { hideLoading() }
                }))
    }

    override fun clauseFind() {
        view { showLoading("加载中", true) }
        val requestParams = getBaseParams("clause_find")
        val paramBodyData: JSONObject = getJsonObject()
        paramBodyData.put("type", "sys-clause")
        requestParams.put("paramBodyJsonStr", paramBodyData.toString())

        // On success, showClauseFind is skipped when the response or its paramBody is null, but
        // hideLoading still runs.
        apis.clauseFind(getRequestBody(requestParams))
                .compose(bindToLifecycle())
                .compose(PaiRxScheduler.netToMain())
                .subscribe(ErrorSubscriber.toast(Consumer<BaseResponse<ClauseFindBean>> { response ->
                    view { response?.paramBody?.let { it1 -> showClauseFind(it1) };hideLoading() }
                }, Consumer {
                    view { hideLoading() }
                }))
    }
}
