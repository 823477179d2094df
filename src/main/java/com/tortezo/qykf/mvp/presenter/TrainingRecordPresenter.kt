/*
 * Loads training calendar data and training records for a TrainingRecordView. Both methods show
 * the loading view and run the request on the IO scheduler. On the main thread they hide the
 * loading view and then call the success or fail callback according to isSucess(), using -1 and
 * the exception message when the request itself throws. The record method passes its isLoadMore
 * flag to every callback so each reply says which kind of call it answers. onDestroy nulls the
 * shared view so that late replies are dropped.
 */
package com.tortezo.qykf.mvp.presenter

import com.tortezo.qykf.model.net.base.RequestBody
import com.tortezo.qykf.model.net.bean.TrainCalendarBean
import com.tortezo.qykf.model.net.bean.TrainRecordBean
import com.tortezo.qykf.mvp.contract.BaseContract
import com.tortezo.qykf.net.request.api.Api
import com.tortezo.qykf.net.request.retrofit.RetrofitManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TrainingRecordPresenter(view: BaseContract.TrainingRecordView) :
    BaseContract.TrainingRecordPresenter {

    private var mView: BaseContract.TrainingRecordView? = view

    override fun loadTrainCalendarData(body: RequestBody) {
        // Both load methods dereference mView with !! here, so neither may be called after
        // onDestroy.
        mView!!.showLoadingView()
        val request = RetrofitManager.getRetrofit().create(Api::class.java)
        request.loadTrainCalendar(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<TrainCalendarBean> {
                override fun onError(e: Throwable) {
                    if (mView == null) {
                        return
                    }
                    mView!!.hideLoadingView()
                    mView!!.onLoadTrainCalendarDataFail(-1, e.message)
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: TrainCalendarBean) {
                    if (mView == null) {
                        return
                    }
                    // The loading view is hidden before branching, so both the success path and
                    // the server-failure path leave the loading state.
                    mView!!.hideLoadingView()
                    if (bean.isSucess()) {
                        mView!!.onLoadTrainCalendarDataSuccess(bean)
                    } else {
                        mView!!.onLoadTrainCalendarDataFail(bean.result, bean.resultDesc)
                    }
                }

            })
    }

    /**
     * isLoadMore is not sent to the server. The observer captures it and returns it unchanged with
     * the result, so a call made with true gets true back on the success path and on both fail
     * paths.
     */
    override fun loadTrainRecordData(body: RequestBody, isLoadMore: Boolean) {
        mView!!.showLoadingView()
        val request = RetrofitManager.getRetrofit().create(Api::class.java)
        request.loadTrainRecord(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<TrainRecordBean> {
                override fun onError(e: Throwable) {
                    if (mView == null) {
                        return
                    }
                    mView!!.hideLoadingView()
                    mView!!.onLoadTrainRecordDataFail(-1, e.message, isLoadMore)
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: TrainRecordBean) {
                    if (mView == null) {
                        return
                    }
                    mView!!.hideLoadingView()
                    if (bean.isSucess()) {
                        mView!!.onLoadTrainRecordDataSuccess(bean, isLoadMore)
                    } else {
                        mView!!.onLoadTrainRecordDataFail(bean.result, bean.resultDesc, isLoadMore)
                    }
                }

            })
    }

    override fun onDestroy() {
        mView = null
    }
}
