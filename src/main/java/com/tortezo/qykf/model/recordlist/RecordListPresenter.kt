/*
 * Sends one collection's statistics request and delivers the parsed reply, or just hides loading
 * on error, to the attached view.
 */
package com.tortezo.qykf.model.recordlist

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.response.ExaminationCompleteBean
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.http.Apis
import com.tortezo.qykf.data.reponse.BaseResponse
import io.reactivex.functions.Consumer

class RecordListPresenter:BaseKtPresenter<RecordListContract.View>(),RecordListContract.Presenter {
    private val apis:Apis by lazy { ApiHelper.getApis() }
    override fun patientCollectionStatisticAfterAction(collectionId: String,index:Int) {
        val baseParams = getBaseParams("patient_collection_statistic_after_action_service")
        // The collectionId goes into a JSON object, which is stored as a string under
        // paramBodyJsonStr in the base parameters before they become the request body.
        val jsonObject = getJsonObject()
        jsonObject?.put("collectionId",collectionId)
        baseParams.put("paramBodyJsonStr", jsonObject.toString())
        apis.patientCollectionStatisticAfterAction(getRequestBody(baseParams))
            ?.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(ErrorSubscriber.toast(Consumer<BaseResponse<ExaminationCompleteBean>> {
                // The paramBody and the original index reach the view only when one is attached.
                // Loading is hidden on success and also by the error consumer below.
                view{view: RecordListContract.View? ->
                    if (view!=null){
                        view.showExaminationComplete(it.paramBody,index)
                    }
                    view?.hideLoading()
                }}, Consumer {
                    view { view ->
                        view?.hideLoading()
                    }
                }))
    }
}
