/*
 * Fetches six sets of personal-center data through the Retrofit Api, one method per endpoint, and
 * hands each result to a PersonalCenterView. Each method builds an Api proxy, subscribes on the IO
 * scheduler and observes on the Android main thread. A bean whose isSucess() is true goes to the
 * matching success callback; anything else, including a thrown error reported as code -1, goes to
 * the matching fail callback. Only loadInquireAboutRehabilitationPlan shows the loading view and
 * only loadRecentlyCollectingRecords hides it, so the order in which callers issue requests
 * decides when it disappears. onDestroy nulls the shared mView so late replies are ignored.
 */
package com.tortezo.qykf.mvp.presenter

import com.tortezo.qykf.model.net.base.RequestBody
import com.tortezo.qykf.model.net.bean.CurrentBearBraceBean
import com.tortezo.qykf.model.net.bean.CurrentCarryHeavyProportionBean
import com.tortezo.qykf.model.net.bean.PatientNowMilestoneServiceBean
import com.tortezo.qykf.model.net.bean.PersonalCenterBean
import com.tortezo.qykf.model.net.bean.RecentlyCollectingRecordsBean
import com.tortezo.qykf.model.net.bean.TrainingRecordStatisticalChartBean
import com.tortezo.qykf.mvp.contract.BaseContract
import com.tortezo.qykf.net.request.api.Api
import com.tortezo.qykf.net.request.retrofit.RetrofitManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PersonalCenterPresenter(view: BaseContract.PersonalCenterView) :
    BaseContract.PersonalCenterPresenter {

    /**
     * Shared by all six observers, and set to null by onDestroy, after which every callback
     * returns early. loadInquireAboutRehabilitationPlan dereferences it with !! before
     * subscribing, so that method must be called while a view is attached.
     */
    private var mView: BaseContract.PersonalCenterView? = view

    /**
     * Shows the loading view, but neither callback below calls hideLoadingView. The indicator
     * stays up until loadRecentlyCollectingRecords answers.
     */
    override fun loadInquireAboutRehabilitationPlan(body: RequestBody) {
        mView!!.showLoadingView()
        // create builds an Api proxy on every call; this class caches nothing between requests.
        val request = RetrofitManager.getRetrofit().create(Api::class.java)
        request.loadInquireAboutRehabilitationPlan(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<PersonalCenterBean> {
                override fun onError(e: Throwable) {
                    if (mView == null) {
                        return
                    }
                    // Network or conversion failures arrive here without a bean, so the view gets
                    // code -1 and the exception message, which can be null.
                    mView!!.onLoadInquireAboutRehabilitationPlanFail(-1, e.message)
                }

                override fun onComplete() {
                }

                // The Disposable is not stored, so nothing here cancels the request; the mView
                // null checks are what drop replies that arrive after onDestroy.
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(bean: PersonalCenterBean) {
                    if (mView == null) {
                        return
                    }
                    // A reply can arrive with a failing status. In that case the server's own
                    // result code and resultDesc go to the fail callback, which lets the view tell
                    // them apart from the -1 used for thrown errors.
                    if (bean.isSucess()) {
                        mView!!.onLoadInquireAboutRehabilitationPlanSuccess(bean)
                    } else {
                        mView!!.onLoadInquireAboutRehabilitationPlanFail(
                            bean.result,
                            bean.resultDesc
                        )
                    }
                }


            })

    }

    /**
     * Unlike loadInquireAboutRehabilitationPlan, this method never touches the loading view. It
     * does not read mView until a callback runs, so calling it with no view attached does not
     * throw.
     */
    override fun loadPatientFindNowMilestoneService(body: RequestBody) {
        val request = RetrofitManager.getRetrofit().create(Api::class.java)
        request.loadPatientFindNowMilestoneService(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<PatientNowMilestoneServiceBean> {
                override fun onError(e: Throwable) {
                    if (mView == null) {
                        return
                    }
                    mView!!.onLoadPatientFindNowMilestoneServiceFail(-1, e.message)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: PatientNowMilestoneServiceBean) {
                    if (mView == null) {
                        return
                    }
                    if (bean.isSucess()) {
                        mView!!.onLoadPatientFindNowMilestoneServiceSuccess(bean)
                    } else {
                        mView!!.onLoadPatientFindNowMilestoneServiceFail(
                            bean.result,
                            bean.resultDesc
                        )
                    }
                }

            })
    }

    /**
     * Uses the same routing as loadPatientFindNowMilestoneService, with its own bean type and view
     * callbacks, and leaves the loading view alone.
     */
    override fun loadCurrentCarryHeavyProportion(body: RequestBody) {
        val request = RetrofitManager.getRetrofit().create(Api::class.java)
        request.loadCurrentCarryHeavyProportion(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CurrentCarryHeavyProportionBean> {
                override fun onError(e: Throwable) {
                    if (mView == null) {
                        return
                    }
                    mView!!.onLoadCurrentCarryHeavyProportionFail(-1, e.message)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: CurrentCarryHeavyProportionBean) {
                    if (mView == null) {
                        return
                    }
                    if (bean.isSucess()) {
                        mView!!.onLoadCurrentCarryHeavyProportionSuccess(bean)
                    } else {
                        mView!!.onLoadCurrentCarryHeavyProportionFail(
                            bean.result,
                            bean.resultDesc
                        )
                    }
                }

            })
    }

    /**
     * Another request that does not touch the loading view. The result goes to
     * onLoadCurrentBearBraceSuccess or to onLoadCurrentBearBraceFail.
     */
    override fun loadCurrentBearBrace(body: RequestBody) {
        val request = RetrofitManager.getRetrofit().create(Api::class.java)
        request.loadCurrentBearBrace(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CurrentBearBraceBean> {
                override fun onError(e: Throwable) {
                    if (mView == null) {
                        return
                    }
                    mView!!.onLoadCurrentBearBraceFail(-1, e.message)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: CurrentBearBraceBean) {
                    if (mView == null) {
                        return
                    }
                    if (bean.isSucess()) {
                        mView!!.onLoadCurrentBearBraceSuccess(bean)
                    } else {
                        mView!!.onLoadCurrentBearBraceFail(bean.result, bean.resultDesc)
                    }
                }

            })
    }

    /**
     * Schedulers are set separately on each call, so several of these requests can be in flight at
     * once and answer in any order.
     */
    override fun loadTrainingRecordStatisticalChart(body: RequestBody) {
        val request = RetrofitManager.getRetrofit().create(Api::class.java)
        request.loadTrainingRecordStatisticalChart(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<TrainingRecordStatisticalChartBean> {
                override fun onError(e: Throwable) {
                    if (mView == null) {
                        return
                    }
                    mView!!.onLoadTrainingRecordStatisticalChartFail(-1, e.message)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: TrainingRecordStatisticalChartBean) {
                    if (mView == null) {
                        return
                    }
                    if (bean.isSucess()) {
                        mView!!.onLoadTrainingRecordStatisticalChartSuccess(bean)
                    } else {
                        mView!!.onLoadTrainingRecordStatisticalChartFail(
                            bean.result,
                            bean.resultDesc
                        )
                    }
                }

            })
    }

    /**
     * Never shows the loading view, yet both callbacks hide it. When this reply comes back, that
     * closes the loading view opened by loadInquireAboutRehabilitationPlan.
     */
    override fun loadRecentlyCollectingRecords(body: RequestBody) {
        val request = RetrofitManager.getRetrofit().create(Api::class.java)

        request.loadRecentlyCollectingRecords(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<RecentlyCollectingRecordsBean> {
                override fun onError(e: Throwable) {
                    if (mView == null) {
                        return
                    }
                    // The loading view is hidden before the failure is reported, so the view is
                    // already out of its loading state when the fail callback runs.
                    mView!!.hideLoadingView()
                    mView!!.onLoadRecentlyCollectingRecordsFail(-1, e.message)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: RecentlyCollectingRecordsBean) {
                    if (mView == null) {
                        return
                    }
                    mView!!.hideLoadingView()
                    if (bean.isSucess()) {
                        mView!!.onLoadRecentlyCollectingRecordsSuccess(bean)
                    } else {
                        mView!!.onLoadRecentlyCollectingRecordsFail(bean.result, bean.resultDesc)
                    }
                }

            })
    }

    /**
     * Releases the view for all six requests at once. Replies still in flight then reach the null
     * checks and are discarded.
     */
    override fun onDestroy() {
        mView = null
    }
}
