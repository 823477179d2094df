/*
 * Sends the follow-training screen's requests and passes the results to the bound view. Each
 * method names a backend service through getBaseParams, serializes its fields into a JSON string
 * under paramBodyJsonStr and posts it through the lazily created API. The stream is bound to the
 * presenter's lifecycle and delivered on the main thread through PaiRxScheduler.netToMain. Success
 * and error consumers are wrapped by ErrorSubscriber.toast, and in every method both consumers end
 * by calling hideLoading on the view.
 */
package com.tortezo.qykf.model.followtraining

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.response.ActionDetailBean
import com.tortezo.qykf.common.response.PackageAction
import com.tortezo.qykf.common.response.RehabilitationBean
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.reponse.BaseResponse

import io.reactivex.functions.Consumer

import org.json.JSONObject

class FollowTrainingPresenter : BaseKtPresenter<FollowTrainingContract.View>(), FollowTrainingContract.Presenter {

    /**
     * Created on first use and reused by all three requests.
     */
    private val apis by lazy { ApiHelper.getApis() }

    override fun patientTodayTrainActionPackage(actionPackageId: String) {
        view { it.showLoading("加载中", true) }
        // The service name selects the backend operation, while the request fields travel as a
        // JSON string rather than as nested params.
        val params = getBaseParams("patient_today_train_action_package_service")
        val jsonObject = getJsonObject()
        jsonObject.put("actionPackageId", actionPackageId)
        params.put("paramBodyJsonStr", jsonObject.toString())
        apis.patientTodayTrainActionPackage(getRequestBody(params))
            ?.compose(bindToLifecycle<BaseResponse<RehabilitationBean>>())
            ?.compose(PaiRxScheduler.netToMain<BaseResponse<RehabilitationBean>>())
            ?.subscribe(
                ErrorSubscriber.toast(Consumer { response ->
                    view {
                        // When the response or its body is null, the view keeps its current
                        // content, but the loading indicator is still hidden below.
                        if (response != null && response.paramBody != null) {
                            it?.showFollowTrainingBean(response.paramBody)
                        }
                        it.hideLoading()
                    }
                }, Consumer {
                    // The error consumer only hides the loading indicator that was shown before
                    // the request.
                    view { it.hideLoading() }
                })
            )
    }

    override fun actionClockService(packageAction: PackageAction) {
        view { it.showLoading("加载中", true) }
        val params = getBaseParams("action_clock_in_service")
        val jsonObject = getJsonObject()
        // number is always sent as 1 together with the action's id.
        jsonObject.put("number", 1)
        jsonObject.put("id", packageAction.id)
        params.put("paramBodyJsonStr", jsonObject.toString())
        apis.actionClockService(getRequestBody(params))
            ?.compose(bindToLifecycle<BaseResponse<Any>>())
            ?.compose(PaiRxScheduler.netToMain<BaseResponse<Any>>())
            ?.subscribe(
                ErrorSubscriber.toast(Consumer { response ->
                    view {
                        // The response body is not read; the view gets back the same packageAction
                        // that was sent.
                        it?.completeSuccess(packageAction)
                        it.hideLoading()
                    }
                }, Consumer {
                    view { it.hideLoading() }
                })
            )
    }

    /**
     * Sends both ids in one JSON body, and the result reaches the view through showActionDetail.
     */
    override fun patientActionTrainDetail(id: String, actionPackageId: String) {
        val params = getBaseParams("patient_action_train_details_service")
        val jsonObject = getJsonObject()
        jsonObject.put("actionPackageId", actionPackageId)
        jsonObject.put("id", id)
        params.put("paramBodyJsonStr", jsonObject.toString())
        apis.patientActionTrainDetail(getRequestBody(params))
            ?.compose(bindToLifecycle<BaseResponse<ActionDetailBean>>())
            ?.compose(PaiRxScheduler.netToMain<BaseResponse<ActionDetailBean>>())
            ?.subscribe(
                ErrorSubscriber.toast(Consumer { response ->
                    view {
                        it.showActionDetail(response.paramBody)
                        it.hideLoading()
                    }
                }, Consumer {
                    view { it.hideLoading() }
                })
            )
    }

}
