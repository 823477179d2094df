/*
 * Sends the four account-cancellation requests, all built the same way. Each shows loading, builds
 * base params for a service name, stores a JSON object as a string under paramBodyJsonStr and
 * calls the matching Apis endpoint. The call is bound to the lifecycle, put through the scheduler
 * and subscribed with ErrorSubscriber.toast. On success, each request calls its View callback and
 * then hideLoading; on failure it only hides loading.
 */
package com.tortezo.qykf.model.accountcancellation

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.response.ClauseFindBean
import com.tortezo.qykf.common.response.SysConfigBean
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.http.Apis
import com.tortezo.qykf.data.reponse.BaseResponse
import io.reactivex.Observable

/**
 * 注销账户 Presenter
 */
class AccountCancellationPresenter : BaseKtPresenter<AccountCancellationContract.View>(), AccountCancellationContract.Presenter {
    /**
     * Fetched from ApiHelper on the first request and reused after that.
     */
    private val apis: Apis by lazy { ApiHelper.getApis() }

    override fun findListConfig() {
        view { showLoading("加载中", true) }
        val params: MutableMap<String, Any> = getBaseParams("findlist_sys_config")
        val json = getJsonObject()
        // Requests the configured list of type LOG_OUT_REASON, the source of the reasons a user
        // picks from.
        json.put("type", "LOG_OUT_REASON")
        params["paramBodyJsonStr"] = json.toString()
        val sub: Observable<BaseResponse<SysConfigBean>>? = apis.findListConfig(getRequestBody(params))

        // If the endpoint returns a null Observable, the whole chain is skipped, so no callback,
        // not even hideLoading, runs.
        sub?.compose(bindToLifecycle())
                ?.compose(PaiRxScheduler.netToMain())
                ?.subscribe(ErrorSubscriber.toast({ data: BaseResponse<SysConfigBean> ->
                    view { showSysConfig(data.paramBody) }
                    view { hideLoading() }
                }, { throwable: Throwable ->
                    view { hideLoading() }
                }))
    }

    override fun clauseFind(protocol:String) {
        view { showLoading("加载中", true) }
        // Here the service name is the caller's protocol argument; the other three methods each
        // fix their own.
        val params: MutableMap<String, Any> = getBaseParams(protocol)
        val json = getJsonObject()
        json.put("type", "sys-logout")
        params["paramBodyJsonStr"] = json.toString()
        val sub: Observable<BaseResponse<ClauseFindBean>>? = apis.clauseFind(getRequestBody(params))

        // A null paramBody skips showClauseFind, but loading is still hidden.
        sub?.compose(bindToLifecycle())
                ?.compose(PaiRxScheduler.netToMain())
                ?.subscribe(ErrorSubscriber.toast({ data: BaseResponse<ClauseFindBean> ->
                    data.paramBody?.let { body -> view { showClauseFind(body) } }
                    view { hideLoading() }
                }, { throwable: Throwable ->
                    view { hideLoading() }
                }))
    }

    override fun sendCode(mobile: String) {
        view { showLoading("加载中", true) }
        val params: MutableMap<String, Any> = getBaseParams("sms_send")
        val json = getJsonObject()
        // apiType is fixed to logout here, while accountCancellation takes its apiType from the
        // caller.
        json.put("apiType", "logout")
        json.put("mobile", mobile)
        params["paramBodyJsonStr"] = json.toString()
        val sub: Observable<BaseResponse<Any>>? = apis.sendCode(getRequestBody(params))

        sub?.compose(bindToLifecycle())
                ?.compose(PaiRxScheduler.netToMain())
                ?.subscribe(ErrorSubscriber.toast({ data: BaseResponse<Any> ->
                    view { showSendSuccess() }
                    view { hideLoading() }
                }, { throwable: Throwable ->
                    view { hideLoading() }
                }))
    }

    override fun accountCancellation(mobile: String, apiType: String, code: String,reason: String, description: String) {
        view { showLoading("加载中", true) }
        val params: MutableMap<String, Any> = getBaseParams("patient_logout_service")
        val json = getJsonObject()
        json.put("apiType", apiType)
        json.put("mobile", mobile)
        json.put("code", code)
        json.put("reason", reason)
        json.put("description", description)
        params["paramBodyJsonStr"] = json.toString()
        // The response is typed as ClauseFindBean, but only the fact that it succeeded is passed
        // on.
        val sub: Observable<BaseResponse<ClauseFindBean>>? = apis.patientLogoutService(getRequestBody(params))

        sub?.compose(bindToLifecycle())
                ?.compose(PaiRxScheduler.netToMain())
                ?.subscribe(ErrorSubscriber.toast({ data: BaseResponse<ClauseFindBean> ->
                    view { accountCancellationSuccess() }
                    view { hideLoading() }
                }, { throwable: Throwable ->
                    view { hideLoading() }
                }))
    }
}
