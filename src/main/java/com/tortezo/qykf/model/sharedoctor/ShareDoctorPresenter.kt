/*
 * Loads today's check-in and training data for the share screen and passes it to the view. A
 * loading indicator is shown before the request and hidden on both success and failure.
 */
package com.tortezo.qykf.model.sharedoctor

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.http.Apis
import io.reactivex.functions.Consumer

/**
 * 该类主要作用：分享给医生请求类
 */
class ShareDoctorPresenter():BaseKtPresenter<ShareDoctorContract.View>(), ShareDoctorContract.Presenter{
    /**
     * Obtained lazily, on the first request.
     */
    private val apis: Apis by lazy {
        ApiHelper.getApis()
    }

    override fun patientTodayShareDoctor() {
        view{
            it.showLoading("加载中",true)
        }
        // The service name selects the check-in data endpoint inside the shared base parameters.
        val baseParams = getBaseParams("v4_patient_today_train_punch_card_service")
        apis.patientTodayShareDoctor(getRequestBody(baseParams))
            ?.compose(bindToLifecycle())
            ?.compose (PaiRxScheduler.netToMain())
            ?.subscribe (ErrorSubscriber.toast(Consumer {response->
                view{
                    // paramBody is delivered before the loading indicator is hidden.
                    it.showShareDoctor(response.paramBody)
                    it.hideLoading()
                }
            },Consumer {
                // ErrorSubscriber.toast handles the error message; this consumer only dismisses
                // the loading indicator.
                view{
                    it.hideLoading()
                }
            }))
    }
 }
