/*
 * Sends the feedback screen's three requests and reports each reply back to the view. Every method
 * shows a loading indicator, builds base parameters tagged with a service name and posts them
 * through ApiHelper's API set. The indicator is hidden on both success and error.
 * ErrorSubscriber.toast takes the success consumer first and the error consumer second.
 */
package com.tortezo.qykf.model.clockshare

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import io.reactivex.functions.Consumer

class ClockSharePresenter :BaseKtPresenter<ClockSharelContract.View>(), ClockSharelContract.Presenter{
    /**
     * Resolved on first use, so creating the presenter makes no call to ApiHelper.
     */
    private val apis by lazy {
        ApiHelper.getApis()
    }

    override fun patientPunchService() {
        view({ it.showLoading("加载中", true) })
        val params = getBaseParams("v4_patient_punch_card_add_service")
        val paramBodyJsonStr = getJsonObject()
        // The body JSON is sent as a string value inside the outer params, not as a nested object.
        params.put("paramBodyJsonStr", paramBodyJsonStr.toString())
        apis.patientPunchService(getRequestBody(params))?.compose(bindToLifecycle())?.compose(PaiRxScheduler.netToMain())
            ?.subscribe(ErrorSubscriber.toast(Consumer {
                view({ view ->
                    view.showSharePoster(it.paramBody!!)
                    view.hideLoading()
                })
            }, Consumer {
                view({ view ->
                    view.hideLoading()
                })
            })
            )
    }

    override fun findCacheOpinionService() {
        view({ it.showLoading("加载中", true) })
        // Only the base params are sent here, with no paramBodyJsonStr entry.
        val params = getBaseParams("patient_find_cache_opinion_service")
        apis.findCacheOpinionService(getRequestBody(params))?.compose(bindToLifecycle())?.compose(PaiRxScheduler.netToMain())
                ?.subscribe(ErrorSubscriber.toast(Consumer {
                    view({ view ->
                        view.showCacheOpinion(it.paramBody!!)
                        view.hideLoading()
                    })
                }, Consumer {
                    view({ view ->
                        view.hideLoading()
                    })
                })
                )
    }

    /**
     * The only success action is showCommitSuccess, which sets the view's isCommit flag and
     * finishes the screen. On error the view keeps its text, so onDestroy can save it as a draft.
     */
    override fun patientOpinionService(opinion: String) {
        view({ it.showLoading("加载中", true) })
        val params = getBaseParams("patient_add_opinion_service")
        val paramBodyJsonStr = getJsonObject()
        paramBodyJsonStr.put("opinion",opinion)
        params.put("paramBodyJsonStr", paramBodyJsonStr.toString())
        apis.patientOpinionService(getRequestBody(params))?.compose(bindToLifecycle())?.compose(PaiRxScheduler.netToMain())
                ?.subscribe(ErrorSubscriber.toast(Consumer {
                    view({ view ->
                        view.showCommitSuccess()
                        view.hideLoading()
                    })
                }, Consumer {
                    view({ view ->
                        view.hideLoading()
                    })
                })
                )
    }


}
