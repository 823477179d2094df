/*
 * Fetches the report-reason configuration for the report screen. findListConfig shows loading,
 * puts the reason type into a JSON body, and wraps that body in the base request params before
 * sending it. The call is composed with bindToLifecycle and PaiRxScheduler.netToMain before
 * subscribing.
 */
package com.tortezo.qykf.model.report

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.response.SysConfigBean
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.http.Apis

import io.reactivex.functions.Consumer

import org.json.JSONObject

class ReportPresenter : BaseKtPresenter<ReportContract.View>(), ReportContract.Presenter {

    private val apis: Apis by lazy { ApiHelper.getApis() }
    override fun findListConfig() {
        view { showLoading("加载中", true) }
        val jsonObject = getJsonObject()
        jsonObject.put("type", "REPORT_REASON")
        val params = getBaseParams("findlist_sys_config")
        // The JSON body is sent as a string field inside the base params.
        params.put("paramBodyJsonStr", jsonObject.toString())
        val body = getRequestBody(params)
        apis.findListConfig(body)
                ?.compose(bindToLifecycle())
                ?.compose(PaiRxScheduler.netToMain())
                ?.subscribe(ErrorSubscriber.toast(Consumer { response ->
                    view {
                        // paramBody is cast to SysConfigBean, and the rows are built before
                        // loading is hidden.
                        showSysConfig(response.paramBody as SysConfigBean)
                        hideLoading()
                    }
                }, Consumer {
                    view {
                        // Loading is hidden on failure too, so a failed request does not leave the
                        // indicator showing.
                        hideLoading()
                    }
                }))

    }
}
