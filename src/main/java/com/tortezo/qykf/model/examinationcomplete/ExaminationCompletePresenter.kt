/*
 * Loads the statistics for one collection and then hides the loading indicator after either a
 * result or an error. It shows a loading indicator and builds base params for the named service,
 * with collectionId in a JSON body. It then posts the request through Apis with bindToLifecycle
 * and PaiRxScheduler.netToMain composed. The response body is cast and handed to the view.
 */
package com.tortezo.qykf.model.examinationcomplete

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.response.ExaminationCompleteBean
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.http.Apis

class ExaminationCompletePresenter : BaseKtPresenter<ExaminationCompleteContract.View>(), ExaminationCompleteContract.Presenter {

    /**
     * Apis is obtained from ApiHelper on the first request, not when the presenter is built.
     */
    private val apis: Apis by lazy { ApiHelper.getApis() }

    override fun patientCollectionStatisticAfterAction(collectionId:String) {
        view { showLoading("加载中",true) }
        val baseParams = getBaseParams("patient_collection_statistic_after_action_service")
        val jsonObject = getJsonObject()
        jsonObject?.put("collectionId",collectionId)
        // The JSON body is nested as a string under paramBodyJsonStr, beside the base params.
        baseParams["paramBodyJsonStr"] = jsonObject.toString()
        apis.patientCollectionStatisticAfterAction(getRequestBody(baseParams))
                ?.compose(bindToLifecycle())
                ?.compose(PaiRxScheduler.netToMain())
                ?.subscribe(ErrorSubscriber.toast ({ response ->
                    view {
                        // Throws ClassCastException if paramBody is not an
                        // ExaminationCompleteBean.
                        this?.showExaminationComplete(response.paramBody as ExaminationCompleteBean)
                        hideLoading()
                    }
                }, {
                    view { hideLoading() }
                }))
    }


}
