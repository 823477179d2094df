/*
 * Loads data for the "my" screen. Each method builds request params from getBaseParams with a
 * service name and posts them through the shared Apis. It binds the stream to the lifecycle, moves
 * results from the network thread to the main thread, and passes paramBody to one MyContract.View
 * callback. Both the success and error consumers end with hideLoading. Only patientTodayService
 * also calls showLoading.
 */
package com.tortezo.qykf.model.my

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.response.ExaminationCompleteBean
import com.tortezo.qykf.common.response.HistoryChartBean
import com.tortezo.qykf.common.response.PatientProgressBean
import com.tortezo.qykf.common.response.ScaleListBean
import com.tortezo.qykf.common.response.TodayTrainBean
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.http.Apis
import com.tortezo.qykf.data.reponse.BaseResponse
import io.reactivex.functions.Consumer

/**
 * 我的页面Presenter
 */
class MyPresenter : BaseKtPresenter<MyContract.View>(), MyContract.Presenter {


    /**
     * Created on the first request, then reused by every method in this presenter.
     */
    private val apis: Apis by lazy { ApiHelper.getApis() }

    override fun patientTodayService() {
        view {
            it.showLoading("加载中",true)
        }
        // The service name selects the backend operation. getRequestBody turns the params into the
        // posted body.
        val params = getBaseParams("v4_patient_today_train_service")
        // If the call returns null, the ?. chain does nothing and neither consumer runs.
        apis.patientTodayService(params.getRequestBody())
                ?.compose(bindToLifecycle())
                ?.compose(PaiRxScheduler.netToMain<BaseResponse<TodayTrainBean>>())
                ?.subscribe(ErrorSubscriber.toast(Consumer { response ->
                    view {
                        // paramBody is passed as is, and showTodayTrain accepts null.
                        it.showTodayTrain(response.paramBody)
                        it.hideLoading()
                    }
                }, Consumer {
                    view {
                        // On failure the view still gets showTodayTrain, with null, so it is told
                        // about both outcomes.
                        it.showTodayTrain(null)
                        it.hideLoading()
                    }
                }))
    }

    override fun patientHistoryService() {
        // There is no showLoading here; this method only hides a loader shown elsewhere.
        val params = getBaseParams("v4_patient_train_hisory_chart_service")
        apis.patientHistoryService(params.getRequestBody())
                ?.compose(bindToLifecycle())
                ?.compose(PaiRxScheduler.netToMain<BaseResponse<HistoryChartBean>>())
                ?.subscribe(ErrorSubscriber.toast(Consumer { response ->
                    view {
                        it.showHistoryChart(response.paramBody)
                        it.hideLoading()
                    }
                }, Consumer {
                    view {
                        it.hideLoading()
                    }
                }))
    }

    override fun patientTrainHistory() {
        val params = getBaseParams("v4_patient_train_hisory_service")
        apis.patientTrainHistory(params.getRequestBody())
                ?.compose(bindToLifecycle())
                ?.compose(PaiRxScheduler.netToMain<BaseResponse<PatientProgressBean>>())
                ?.subscribe(ErrorSubscriber.toast(Consumer { response ->
                    view {
                        it.showHistoryProgress(response.paramBody)
                        it.hideLoading()
                    }
                }, Consumer {
                    view {
                        it.hideLoading()
                    }
                }))
    }

    override fun patientCollectionHistory() {
        val params = getBaseParams("wx_patient_collection_history_service")
        apis.patientCollectionHistory(params.getRequestBody())
                ?.compose(bindToLifecycle())
                ?.compose(PaiRxScheduler.netToMain<BaseResponse<ScaleListBean>>())
                ?.subscribe(ErrorSubscriber.toast(Consumer { response ->
                    view {
                        it?.showPatientHistoryList(response.paramBody)
                        it.hideLoading()
                    }
                }, Consumer {
                    view {
                        it.hideLoading()
                    }
                }))
    }

    override fun patientFindFinishList() {

        val params = getBaseParams("patient_find_finish_list_service")
        apis.patientFindFinishList(params.getRequestBody())
                ?.compose(bindToLifecycle())
                ?.compose(PaiRxScheduler.netToMain<BaseResponse<ScaleListBean>>())
                ?.subscribe(ErrorSubscriber.toast(Consumer { response ->
                    view {
                        it.showScaleList(response.paramBody)
                        it.hideLoading()
                    }
                }, Consumer {
                    view {
                        it.hideLoading()
                    }
                }))
    }

    /**
     * This is the only method that adds its own field. The template id goes into a JSON object
     * that is stored as paramBodyJsonStr. index is not sent; it is passed back unchanged, so a
     * call with index 3 ends in showExaminationComplete(bean, 3).
     */
    override fun patientCollectionStatisticAfterAction(collectionId: String, index: Int) {
        val params = getBaseParams("patient_collection_statistic_service")
        val jsonObject = getJsonObject()
        jsonObject?.put("collectionTemplateId", collectionId)
        params["paramBodyJsonStr"] = jsonObject.toString()
        apis.patientCollectionStatistic(params.getRequestBody())
                ?.compose(bindToLifecycle())
                ?.compose(PaiRxScheduler.netToMain<BaseResponse<ExaminationCompleteBean>>())
                ?.subscribe(ErrorSubscriber.toast(Consumer { response ->
                    view {
                        it?.showExaminationComplete(response.paramBody, index)
                        it.hideLoading()
                    }
                }, Consumer {
                    view {
                        it.hideLoading()
                    }
                }))
    }


}
