/*
 * Each request follows the same steps: show a loading indicator, build base params named by a
 * service string, and optionally attach a JSON body. It then posts through the shared apis, ties
 * the stream to the presenter lifecycle and delivers on the main thread. On success the response
 * body goes to the matching view callback and loading is hidden. On error only loading is hidden.
 * The requests share no state except apis, so they can be called in any order.
 */
package com.tortezo.qykf.model.plan

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.response.ActionBean
import com.tortezo.qykf.common.response.CaseBean
import com.tortezo.qykf.common.response.MilestoneBean
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.reponse.BaseResponse
import io.reactivex.functions.Consumer

class PlanPresenter : BaseKtPresenter<PlanContract.View>(), PlanContract.Presenter {
    /**
     * Resolved on the first request and reused by all five methods.
     */
    private val apis by lazy {
        ApiHelper.getApis()
    }

    override fun patientNowCase() {
        view {
            showLoading("加载中", true)
        }
        // The service name selects the backend operation. The returned map stays mutable so later
        // methods can add paramBodyJsonStr to it.
        val params = getBaseParams("find_patient_now_case_service")
        // Lifecycle binding comes first so results stop reaching the view once the presenter's
        // lifecycle ends. netToMain then moves delivery to the main thread for the view calls.
        apis.patientNowCase(getRequestBody(params))
                ?.compose(bindToLifecycle())
                ?.compose(PaiRxScheduler.netToMain())
                ?.subscribe(ErrorSubscriber.toast(Consumer { response: BaseResponse<CaseBean?> ->
                    view {
                        showNowCase(response.paramBody as CaseBean)
                        // Hidden after the callback on success. The error consumer below hides it
                        // as well, so the indicator does not stay up on failure.
                        hideLoading()
                    }
                }, Consumer { view { hideLoading() } }))
    }

    override fun patientUpdateCase(type: Int, patientName: String, birth: String) {
        view {
            showLoading("加载中", true)
        }
        val params = getBaseParams("update_patient_case_service")
        val paramsJson = getJsonObject()
        // Empty strings are left out of the JSON. For example, name "X" with birth "" sends only
        // patientName.
        if (patientName.isNotEmpty()) {
            paramsJson.put("patientName", patientName)
        }
        if (birth.isNotEmpty()) {
            paramsJson.put("birth", birth)
        }
        // The body is sent as a serialized JSON string inside the params map, not as a nested
        // object.
        params["paramBodyJsonStr"] = paramsJson.toString()
        apis.patientUpdateCase(getRequestBody(params))
                ?.compose(bindToLifecycle())
                ?.compose(PaiRxScheduler.netToMain())
                ?.subscribe(ErrorSubscriber.toast(Consumer { response: BaseResponse<CaseBean?> ->
                    view {
                        // A type of 1 echoes patientName, and any other type echoes birth. The
                        // response content itself is not used.
                        showUpdateCase(type, if (type == 1) patientName else birth)
                        hideLoading()
                    }
                }, Consumer { view { hideLoading() } }))
    }

    override fun patientActionGanttChart() {
        view {
            showLoading("加载中", true)
        }
        val params = getBaseParams("patient_action_gantt_chart_service")
        apis.patientActionGanttChart(getRequestBody(params))
                ?.compose(bindToLifecycle())
                ?.compose(PaiRxScheduler.netToMain())
                ?.subscribe(ErrorSubscriber.toast(Consumer { response: BaseResponse<ActionBean?> ->
                    view {
                        showAction(response.paramBody as ActionBean)
                        hideLoading()
                    }
                }, Consumer { view { hideLoading() } }))
    }

    /**
     * Uses the same ActionBean type as the Gantt chart request, but the result opens a dialog
     * instead of the chart.
     */
    override fun findActionInfo(id: String) {
        view {
            showLoading("加载中", true)
        }
        val params = getBaseParams("find_action_info_service")
        val paramsJson = getJsonObject()
        paramsJson.put("id", id)
        params["paramBodyJsonStr"] = paramsJson.toString()
        apis.findActionInfo(getRequestBody(params))
                ?.compose(bindToLifecycle())
                ?.compose(PaiRxScheduler.netToMain())
                ?.subscribe(ErrorSubscriber.toast(Consumer { response: BaseResponse<ActionBean?> ->
                    view {
                        showDialog(response.paramBody as ActionBean)
                        hideLoading()
                    }
                }, Consumer { view { hideLoading() } }))
    }

    override fun patientMilestoneGanttChart() {
        view {
            showLoading("加载中", true)
        }
        val params = getBaseParams("patient_milestone_gantt_chart_service")
        apis.patientMilestoneGanttChart(getRequestBody(params))
                ?.compose(bindToLifecycle())
                ?.compose(PaiRxScheduler.netToMain())
                ?.subscribe(ErrorSubscriber.toast(Consumer { response: BaseResponse<MilestoneBean?> ->
                    view {
                        // This callback accepts a nullable bean, so the nullable cast is passed
                        // through to showMilestone unchanged.
                        showMilestone(response?.paramBody as MilestoneBean?)
                        hideLoading()
                    }
                }, Consumer { view { hideLoading() } }))
    }
}
