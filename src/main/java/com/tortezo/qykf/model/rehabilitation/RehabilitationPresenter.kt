/*
 * Presenter for the rehabilitation screen that sends five kinds of request to the backend and
 * hands the parsed results to RehabilitationContract.View. Every method follows one path:
 * getBaseParams with a service name, an optional JSON body stored under "paramBodyJsonStr", a call
 * on Apis, lifecycle binding, PaiRxScheduler.netToMain, then an ErrorSubscriber. Its success
 * handler casts paramBody and calls a view method, and its error handler only hides the loading
 * indicator. Four of the five methods show loading before the request; patientPackageService does
 * not, but it still hides it.
 */
package com.tortezo.qykf.model.rehabilitation

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.response.ActionCompleteList
import com.tortezo.qykf.common.response.PatientSubpackageServiceBean
import com.tortezo.qykf.common.response.PatientTrainMutualServiceBean
import com.tortezo.qykf.common.response.RehabilitationBean
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.http.Apis
import io.reactivex.functions.Consumer

class RehabilitationPresenter :
    BaseKtPresenter<RehabilitationContract.View>(),
    RehabilitationContract.Presenter {

    /**
     * Created on the first request, not when the presenter is built.
     */
    private val apis: Apis by lazy { ApiHelper.getApis() }


    override fun patientPackageService(actionPackageId: Int) {
        // Unlike the other requests, this one shows no loading indicator, yet both outcomes call
        // hideLoading.
        val baseParams = getBaseParams("v4_patient_today_package_id_list_service")
        val joJson = getJsonObject()
        joJson.put("actionPackageId",actionPackageId)
        baseParams.put("paramBodyJsonStr", joJson.toString())
        apis.patientPackageService(getRequestBody(baseParams))
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.toast(Consumer { response ->
                view {
                    // The cast requires the response body to be a RehabilitationBean; any other
                    // type throws here instead of reaching the view.
                    showRehabilitation(response.paramBody as RehabilitationBean)
                    hideLoading()
                }
            }, Consumer {
                view { hideLoading() }
            }))
    }


    /**
     * isShow is not sent to the server. It is passed unchanged to showPatientTrainMutualService
     * together with the result.
     */
    override fun patientTrainMutualService(packageId: Int, id: String, isShow: Boolean) {
        view { showLoading("加载中", true) }
        val baseParams = getBaseParams("v4_patient_train_mutual_service")
        val joJson = getJsonObject()
        joJson.put("packageId", packageId)
        joJson.put("id", id)
        baseParams.put("paramBodyJsonStr", joJson.toString())
        apis.patientTrainMutualService(getRequestBody(baseParams))
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.log(Consumer { response ->
                view {
                    showPatientTrainMutualService(response.paramBody as PatientTrainMutualServiceBean, isShow)
                    hideLoading()
                }
            }, Consumer {
                view { hideLoading() }
            }))


    }

    override fun actionClockService(id: String) {
        view { showLoading("加载中", true) }
        val baseParams = getBaseParams("action_clock_in_service")
        val joJson = getJsonObject()
        // Only id varies between calls; number is fixed at 1.
        joJson.put("number", 1)
        joJson.put("id", id)
        baseParams.put("paramBodyJsonStr", joJson.toString())
        apis.actionClockService(getRequestBody(baseParams))
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.toast(Consumer {
                // The response body is ignored. Success alone triggers completeSuccess for the
                // same id, with false as its second argument.
                view {
                    this?.completeSuccess(id, false)
                    hideLoading()
                }
            }, Consumer {
                view { hideLoading() }
            }))
    }

    override fun patientTodayPackageFinish(actionPackageId: String) {
        view { showLoading("加载中", true) }
        val baseParams = getBaseParams("v4_patient_today_package_finish_service")
        val joJson = getJsonObject()
        // Here the package id arrives as a String, unlike the Int taken by patientPackageService.
        joJson.put("actionPackageId", actionPackageId)
        baseParams.put("paramBodyJsonStr", joJson.toString())

        apis.patientTodayPackageFinish(getRequestBody(baseParams))
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.toast(Consumer { response ->
                view {
                    showActionCompleteList(response.paramBody as ActionCompleteList)
                    hideLoading()
                }
            }, Consumer {
                view { hideLoading() }
            }))
    }

    override fun patientProgress() {
        view { showLoading("加载中", true) }
        val baseParams = getBaseParams("patient_today_train_subpackage_service")
        // No JSON body is built, so only the base params for this service name are sent.
        apis.patientSubpackageService(getRequestBody(baseParams))
            .compose(bindToLifecycle())
            .compose(PaiRxScheduler.netToMain())
            .subscribe(ErrorSubscriber.toast(Consumer { response ->
                view {
                    this?.showPatientProgress(response.paramBody as PatientSubpackageServiceBean)
                    hideLoading()
                }
            }, Consumer {
                view { hideLoading() }
            }))
    }

}
