/*
 * Sends the AI training progress update and tells the view whether it succeeded, using the same
 * flow as the other presenters: show the loader, call on the io scheduler, report on the main
 * thread. The response is parsed as TrainingProgramDetailBean, but only its success flag, result
 * code and description are used, and the success callback receives no data.
 */
package com.tortezo.qykf.mvp.presenter

import com.tortezo.qykf.model.net.base.RequestBody
import com.tortezo.qykf.model.net.bean.TrainingProgramDetailBean
import com.tortezo.qykf.mvp.contract.BaseContract
import com.tortezo.qykf.net.request.api.Api
import com.tortezo.qykf.net.request.retrofit.RetrofitManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ActionFollowAIPresenter(view: BaseContract.TrainingFollowAIView) : BaseContract.TrainingFollowAIPresenter {
    /**
     * Set to null by onDestroy, which turns the callbacks below into no-ops.
     */
    private var mView: BaseContract.TrainingFollowAIView? = view

    override fun updateAiTrainingProgress(body: RequestBody?) {
        mView!!.showLoadingView()
        RetrofitManager.getRetrofit().create(Api::class.java)
            .updateAiTrainingProgress(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<TrainingProgramDetailBean> {
                // The Disposable is unused, so the update is not cancelled on destroy.
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(bean: TrainingProgramDetailBean) {
                    if (mView == null) {
                        return
                    }
                    mView!!.hideLoadingView()
                    if (bean.isSucess()) {
                        mView!!.onUpdateAiTrainingProgressSuccess()
                    } else {
                        mView!!.onUpdateAiTrainingProgressFail(bean.result, bean.resultDesc)
                    }
                }

                override fun onError(e: Throwable) {
                    if (mView == null) {
                        return
                    }
                    mView!!.hideLoadingView()

                    // -1 signals that the call failed with an exception and no response was read.
                    mView!!.onUpdateAiTrainingProgressFail(-1, e.message)
                }

                override fun onComplete() {
                }

            })
    }

    override fun onDestroy() {
        mView = null
    }

}
