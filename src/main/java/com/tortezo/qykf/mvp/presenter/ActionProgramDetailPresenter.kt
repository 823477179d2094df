/*
 * Fetches a training program list for a detail screen and reports it to a
 * TrainingProgramDetailView. loadTrainingProgramList shows the loading view, sends the request
 * through the Retrofit Api on an IO thread and handles the single reply on the Android main
 * thread. The reply handler hides the loading view, then sends a bean that passes isSucess() to
 * the success callback and anything else to the fail callback. mView is the only shared state;
 * onDestroy clears it so that late replies are dropped.
 */
package com.tortezo.qykf.mvp.presenter

import com.tortezo.qykf.model.net.base.RequestBody
import com.tortezo.qykf.model.net.bean.TrainingProgramListBean
import com.tortezo.qykf.mvp.contract.BaseContract
import com.tortezo.qykf.net.request.api.Api
import com.tortezo.qykf.net.request.retrofit.RetrofitManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ActionProgramDetailPresenter(view: BaseContract.TrainingProgramDetailView) : BaseContract.TrainingProgramDetailPresenter {
    private var mView: BaseContract.TrainingProgramDetailView? = view

    override fun loadTrainingProgramList(body: RequestBody) {
        // Throws NullPointerException if called after onDestroy, so this must only run while the
        // view is attached.
        mView!!.showLoadingView()
        // A new Api proxy is built on every call; the request runs on Schedulers.io() and the
        // observer runs on the main thread, where view updates must happen.
        RetrofitManager.getRetrofit().create(Api::class.java)
                .getTrainingProgramList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<TrainingProgramListBean> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(bean: TrainingProgramListBean) {
                        if (null == mView) return
                        mView!!.hideLoadingView()
                        if (bean.isSucess()) {
                            mView!!.onLoadTrainingProgramListSuccess(bean)
                        } else {
                            mView!!.onLoadTrainingProgramListFail(bean.result, bean.resultDesc)
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (null == mView) return
                        mView!!.hideLoadingView()
                        mView!!.onLoadTrainingProgramListFail(-1, e.message)
                    }

                    override fun onComplete() {}
                })
    }

    override fun onDestroy() {
        mView = null
    }

}
