/*
 * Fetches the system privacy clause and delivers it to the view. The request uses the clause_find
 * service, with type sys-clause in its JSON body string. The network call runs off the main thread
 * and its result returns on the main thread, bound to the view's lifecycle.
 */
package com.tortezo.qykf.model.setting

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.response.ClauseFindBean
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.http.Apis
import com.tortezo.qykf.data.reponse.BaseResponse

/**
 * @Description: 设置
 */
class SettingPresenter : BaseKtPresenter<SettingContract.View>(), SettingContract.Presenter {
    private val apis: Apis by lazy { ApiHelper.getApis() }
    override fun clauseFind() {
        view { showLoading("加载中", true) }
        val baseParams =
            getBaseParams("clause_find")
        val jsonObject = getJsonObject()
        jsonObject.put("type", "sys-clause")
        baseParams["paramBodyJsonStr"] = jsonObject.toString()
        apis.clauseFind(getRequestBody(baseParams))?.compose(bindToLifecycle())?.compose(
            PaiRxScheduler.netToMain<BaseResponse<ClauseFindBean>>()
        )?.subscribe(ErrorSubscriber.toast({ response ->
            view {
                // A null response or body skips showClauseFind, but the loading indicator is still
                // hidden.
                response?.paramBody?.apply {
                    showClauseFind(this)
                }
                hideLoading()
            }
        }, {
            view { hideLoading() }
        }))
    }

}
