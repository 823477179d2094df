/*
 * Loads the examination list for the view: it shows a loading indicator, posts a request built
 * from the base parameters plus a service name, and on a response hands paramBody to
 * showExaminationBean.
 */
package com.tortezo.qykf.model.examination

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.response.ExaminationBean
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.reponse.BaseResponse
import io.reactivex.functions.Consumer

class ExaminationPresenter: BaseKtPresenter<ExaminationContract.View>(), ExaminationContract.Presenter {
    /**
     * Lazy, so the API object is fetched on the first request.
     */
    private val apis by lazy { ApiHelper.getApis() }
    override fun patientTodayCollectionService() {
        view {
            it.showLoading("加载中", true)
        }
        val baseParams = getBaseParams("find_patient_today_collection_list_service")
        apis.patientTodayCollectionService(getRequestBody(baseParams))
            ?.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(
            ErrorSubscriber.toast(Consumer<BaseResponse< ExaminationBean >> {
                view {view->
                    view?.showExaminationBean(it.paramBody)
                    view.hideLoading()
                }
            }, Consumer {
                // Both callbacks hide the loading indicator, but this one renders nothing.
                view {
                    it.hideLoading()
                }
            }))
    }
}
