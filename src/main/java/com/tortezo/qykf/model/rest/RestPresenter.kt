/*
 * Fetches the rest screen's interaction details and hands them to the view. packageId and id are
 * packed into a JSON string under paramBodyJsonStr, on top of the base parameters for this call.
 * The request is composed with bindToLifecycle and PaiRxScheduler.netToMain before subscribing.
 */
package com.tortezo.qykf.model.rest

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper

class RestPresenter : BaseKtPresenter<RestContract.View>(), RestContract.Presenter {
    private val apis by lazy { ApiHelper.getApis() }
    /**
     * 详情
     */
    override fun patientTrainMutualService(packageId: Int, id: String) {
        view { showLoading("加载中", true) }
        val map = getBaseParams("v4_patient_train_mutual_service")
        val js = getJsonObject()
        js.put("packageId", packageId)
        js.put("id", id)
        map.put("paramBodyJsonStr", js.toString())
        apis.patientTrainMutualService(getRequestBody(map))
            ?.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(
                ErrorSubscriber.toast(
                    { response ->
                        view {
                                // The loading indicator shown at the start is hidden on both the
                                // success path and the error path.
                                showPatientTrainMutualService(response.paramBody)
                            hideLoading()
                        }
                    },
                    {
                        view {
                            hideLoading()
                        }
                    }
                )
            )
    }
}
