/*
 * Sends two training-package requests and hands each result to an ActionCompleteContract.View.
 * Each method shows a loading indicator and builds base params for a named backend service. It
 * packs its arguments into a JSON string stored under paramBodyJsonStr and posts it through the
 * lazily created Apis. The reply is bound to the presenter lifecycle and delivered on the main
 * thread. On success, paramBody is cast to the expected bean and passed to the view. The failure
 * branch given to ErrorSubscriber.toast only hides the indicator.
 */
package com.tortezo.qykf.model.actioncomplete

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.response.ActionCompleteList
import com.tortezo.qykf.common.response.PatientTrainMutualServiceBean
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.http.Apis

import org.json.JSONException

class ActionCompletePresenter: BaseKtPresenter<ActionCompleteContract.View>(),
    ActionCompleteContract.Presenter {
    /**
     * Created on first use, so ApiHelper is not asked for an instance until the first request is
     * made.
     */
    private val apis: Apis by lazy {
        ApiHelper.getApis()
    }
    @Throws(JSONException::class)
    override fun patientTrainMutualService(packageId: Int, id: String){
        view {
            it.showLoading("加载中", true)
        }
        // The service name picks the backend operation; the method's own arguments travel as one
        // serialised JSON string rather than as separate fields of params.
        val params = getBaseParams("v4_patient_train_mutual_service")
        val json = getJsonObject()
        json.put("packageId", packageId)
        json.put("id", id)
        params.put("paramBodyJsonStr", json.toString())
        apis.patientTrainMutualService(getRequestBody(params))
            ?.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(ErrorSubscriber.toast({ response ->
                view {
                    // The view gets the data before the indicator is hidden.
                    it.showPatientTrainMutualService(response.paramBody as PatientTrainMutualServiceBean)
                    it.hideLoading()
                }
            }, {
                view {
                    it.hideLoading()
                }
            }))
    }


    override fun patientTodayPackageFinish(actionPackageId: String) {
        view {
            it.showLoading("加载中", true)
        }
        val params = getBaseParams("v4_patient_today_package_finish_service")
        val json = getJsonObject()
        json.put("actionPackageId", actionPackageId)
        params.put("paramBodyJsonStr", json.toString())
        apis.patientTodayPackageFinish(getRequestBody(params))
            ?.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(ErrorSubscriber.toast({ response ->
                view {
                    // Same flow as patientTrainMutualService, except that the reply's paramBody is
                    // read as an ActionCompleteList.
                    it.showActionCompleteList(response.paramBody as ActionCompleteList)
                    it.hideLoading()
                }
            }, {
                view {
                    it.hideLoading()
                }
            }))
    }

}
