/*
 * Loads one assessment result for a config id and hands it to the view. It builds the shared
 * request envelope for the finish-info service and puts the id in a JSON body. The call runs
 * through the API interface and is tied to the view's lifecycle. Results come back on the main
 * thread.
 */
package com.tortezo.qykf.model.scaleresult

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.response.ScaleResultBean
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.http.Apis
import com.tortezo.qykf.data.reponse.BaseResponse

/**
 * @Description: 测评结果
 */
class ScaleResultPresenter : BaseKtPresenter<ScaleResultContract.View>(), ScaleResultContract.Presenter {

    /**
     * Resolved on the first request, so creating the presenter does not look up the API.
     */
    private val apis: Apis by lazy { ApiHelper.getApis() }

    override fun scaleResult(configId: String) {
        view { showLoading("加载中", true) }
        val baseParams = getBaseParams("patient_find_finish_info_service")
        val jsonObject = getJsonObject()
        jsonObject.put("configId", configId)
        // The body is sent as a serialized string under paramBodyJsonStr, not as a nested object.
        baseParams["paramBodyJsonStr"] = jsonObject.toString()
        apis.scaleResult(getRequestBody(baseParams))
            ?.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain<BaseResponse<ScaleResultBean>>())
            ?.subscribe(ErrorSubscriber.toast({ response ->
                view {
                    showScaleResult(response.paramBody)
                    hideLoading()
                }
            }, {
                // The loading indicator is shown before the request starts, so both callbacks must
                // hide it.
                view {
                    hideLoading()
                }
            }))
    }
}
