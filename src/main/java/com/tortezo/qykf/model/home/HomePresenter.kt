/*
 * Presenter that runs the home screen's network requests and passes each result to the view. Every
 * method builds base params named by a service string, sometimes adds a JSON body, and calls the
 * matching Apis method. The call is composed with bindToLifecycle and then
 * PaiRxScheduler.netToMain, and subscribed through ErrorSubscriber.toast with a success and a
 * failure consumer. Both consumers hide loading, but only patientProgress and cacheOpinion show
 * it.
 */
package com.tortezo.qykf.model.home

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.http.Apis
import io.reactivex.functions.Consumer

class HomePresenter : BaseKtPresenter<HomeContract.View>(), HomeContract.Presenter {
    /**
     * Created on the first request, not when the presenter is built.
     */
    private val apis: Apis by lazy {
        ApiHelper.getApis()
    }


    override fun patientProgress() {
        // Loading is shown before the request is built; either consumer below hides it.
        view { showLoading("加载中", true) }
        val body = getBaseParams("patient_reh_progress_service")
        // A null from Apis ends the method with no subscription, so neither consumer runs.
        val request = apis.patientProgress(getRequestBody(body)) ?: return
        // Lifecycle binding is composed before the scheduler, and each method below keeps that
        // order.
        request.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(ErrorSubscriber.toast(Consumer { response ->
                view {
                    // The view receiver is null-guarded here, so showPatientProgress runs only
                    // when a view exists; hideLoading sits outside the guard.
                    this?.apply {
                        showPatientProgress(response.paramBody)
                    }
                    hideLoading()
                }
            }, Consumer {
                view {
                    hideLoading()
                }
            }))
    }

    override fun patientSubpackageService() {
        val body = getBaseParams("patient_today_train_subpackage_service")
        val request = apis.patientSubpackageService(getRequestBody(body)) ?: return
        request.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(ErrorSubscriber.toast(Consumer { response ->
                view {
                    // This result goes to the same showPatientProgress as patientProgress, here
                    // without the null guard.
                    showPatientProgress(response.paramBody)
                    hideLoading()
                }
            }, Consumer {
                view {
                    hideLoading()
                }
            }))
    }

    override fun patientMaterialsFindList(pageNo: Int) {
        // Only the first page is ever requested; any other pageNo returns at once with no request.
        if(pageNo!=1){
            return
        }
        val body = getBaseParams("patient_reh_materials_find_list")
        // The page size is fixed at 3, so pageNo=1 sends {"pageNo":1,"pageSize":3}.
        val jsonObject = getJsonObject().apply {
            this.put("pageNo",pageNo)
            put("pageSize",3)
        }
        // The JSON body travels as a string inside the base params map under paramBodyJsonStr.
        body["paramBodyJsonStr"] = jsonObject.toString()
        val request = apis.patientMaterialsFindList(getRequestBody(body)) ?: return
        request.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(ErrorSubscriber.toast(Consumer { response ->
                view {
                    // Only the pager part of the response body reaches the view.
                    showMaterialsList(response.paramBody.pager)
                    hideLoading()
                }
            }, Consumer {
                view {
                    hideLoading()
                }
            }))
    }

    override fun patientIndexFindReminder() {
        val body = getBaseParams("patient_index_find_reminder_service")
        val request = apis.patientIndexFindReminder(getRequestBody(body)) ?: return
        request.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(ErrorSubscriber.toast(Consumer { response ->
                view {
                    this?.apply {
                        showHomeReminder(response.paramBody)
                    }
                    hideLoading()
                }
            }, Consumer {
                view {
                    hideLoading()
                }
            }))
    }

    override fun patientHomeBaseService() {
        val body = getBaseParams("patient_home_base_service")
        val request = apis.patientHomeBaseService(getRequestBody(body)) ?: return
        request.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(ErrorSubscriber.toast(Consumer { response ->
                view {
                    this?.apply {
                        showHomeBase(response.paramBody)
                    }
                    hideLoading()
                }
            }, Consumer {
                view {
                    hideLoading()
                }
            }))
    }

    /**
     * The response is ignored; on success or failure the only effect is hiding loading.
     */
    override fun patientAddReminder() {
        val body = getBaseParams("patient_index_add_reminder_service")
        val request = apis.patientAddReminder(getRequestBody(body)) ?: return
        request.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(ErrorSubscriber.toast(Consumer {
                view {
                    hideLoading()
                }
            }, Consumer {
                view {
                    hideLoading()
                }
            }))
    }

    override fun findPatientNeedPay(toActivity: Int) {
        val body = getBaseParams("find_patient_need_pay_service")
        val request = apis.findPatientNeedPay(getRequestBody(body)) ?: return
        request.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(ErrorSubscriber.toast(Consumer { response ->
                view {
                    this?.apply {
                        // toActivity is passed through unchanged with the response, so the view
                        // decides what it selects.
                        showNeedPay(response.paramBody,toActivity)
                    }
                    hideLoading()
                }
            }, Consumer {
                view {
                    hideLoading()
                }
            }))
    }

    override fun cacheOpinion(opinion: String) {
        view { showLoading("加载中", true) }
        val body = getBaseParams("patient_cache_opinion_service")
        val jsonObject = getJsonObject()
        // For opinion "ok", paramBodyJsonStr becomes {"opinion":"ok"}.
        jsonObject.put("opinion", opinion)
        body["paramBodyJsonStr"] = jsonObject.toString()
        val request = apis.cacheOpinionService(getRequestBody(body)) ?: return
        request.compose(bindToLifecycle())
            ?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(ErrorSubscriber.toast(Consumer {
                // The response content is discarded; only loading is hidden.
                view { hideLoading() }
            }, Consumer { view { hideLoading() } }))
    }
}
