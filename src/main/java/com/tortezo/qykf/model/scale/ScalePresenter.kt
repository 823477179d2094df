/*
 * Loads the scale list for views that implement ScaleContract. patientListService shows a loading
 * message and posts a request body built from the "patient_index_qa_list_service" service name. It
 * binds the call to the lifecycle and composes it with PaiRxScheduler.netToMain. On success the
 * response's paramBody goes to showScaleList and loading is hidden; on failure loading is only
 * hidden. ErrorSubscriber.toast wraps both handlers.
 */
package com.tortezo.qykf.model.scale

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.response.ScaleListBean
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.http.Apis
import com.tortezo.qykf.data.reponse.BaseResponse

import io.reactivex.functions.Consumer

class ScalePresenter : BaseKtPresenter<ScaleContract.View>(), ScaleContract.Presenter {

    /**
     * Looked up on first use, not when the presenter is constructed.
     */
    private val apis: Apis by lazy {
        ApiHelper.getApis()
    }

    override fun patientListService() {
        view { view ->
            view.showLoading("加载中", true)
        }
        val baseParams = getBaseParams("patient_index_qa_list_service")
        val observable = apis.patientListService(getRequestBody(baseParams))
                ?.compose(bindToLifecycle<BaseResponse<ScaleListBean>>())
                ?.compose(PaiRxScheduler.netToMain<BaseResponse<ScaleListBean>>())
        // A null observable skips the subscription entirely.
        observable?.subscribe(ErrorSubscriber.toast(Consumer { response ->
            view { view ->
                view.showScaleList(response.paramBody)
                view.hideLoading()
            }
        }, Consumer {
            view { view ->
                view.hideLoading()
            }
        }))


    }


}
