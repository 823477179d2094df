/*
 * Presenter for the estimate result screen that sends two requests and reports the outcome to the
 * bound view. Each method shows a loading indicator and builds base params for a named service. It
 * then serializes its own JSON body into the "paramBodyJsonStr" field and posts it through Apis,
 * bound to the lifecycle and moved from the network thread to the main thread. Loading is hidden
 * on both success and error, and ErrorSubscriber.toast wraps the two consumers.
 */
package com.tortezo.qykf.model.estimate

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.http.Apis

import io.reactivex.functions.Consumer

import org.json.JSONArray
import org.json.JSONException

class EstimateResultPresenter : BaseKtPresenter<EstimateResultContract.View>(),
    EstimateResultContract.Presenter {

    /**
     * Fetched on the first request and reused for later ones.
     */
    private val apis: Apis by lazy { ApiHelper.getApis() }

    override fun patientFindFinishInfo(config: String) {
        view { showLoading("加载中", true) }
        getBaseParams("patient_find_finish_info_service")
            .apply {
                getJsonObject().apply {
                    put("configId", config)
                }.also {
                    // The body goes into the base params as a string, not as a nested JSON object.
                    put("paramBodyJsonStr", it.toString())
                }
            }
            .let {
                apis.patientFindFinishInfoList(getRequestBody(it))
                    ?.compose(bindToLifecycle())
                    ?.compose(PaiRxScheduler.netToMain())
            }
            ?.subscribe(ErrorSubscriber.toast(Consumer { baseResponse ->
                view {
                    // paramBody from the response is handed straight to the view.
                    showEstimateResult(baseResponse.paramBody )
                    hideLoading()
                }
            }, Consumer {
                view {
                    hideLoading()
                }
            }))

    }

    /**
     * JSONObject.put can raise JSONException while the body is built.
     */
    @Throws(JSONException::class)
    override fun patientCollectionResultAdd(collectionConfigId: String, itemType:String,collectionResult: JSONArray) {
        view { showLoading("加载中", true) }
        getBaseParams("patient_collection_result_add")
            .apply {
                getJsonObject().apply {
                    put("collectionConfigId",collectionConfigId)
                    put("itemType",itemType)
                    put("collectionResult",collectionResult)
                }.also {
                    put("paramBodyJsonStr", it.toString())
                }
            }
            .let {
                apis.patientCollectionResultAdd(getRequestBody(it))
                    ?.compose(bindToLifecycle())
                    ?.compose(PaiRxScheduler.netToMain())
            }
            ?.subscribe(ErrorSubscriber.toast(Consumer { baseResponse ->
                view {
                    // The response content is not inspected; any success completes the examination
                    // on the view.
                    examinationComplete()
                    hideLoading()
                }
            }, Consumer {
                view {
                    hideLoading()
                }
            }))

    }

}
