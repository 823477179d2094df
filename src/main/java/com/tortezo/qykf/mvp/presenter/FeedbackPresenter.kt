/*
 * Submits user feedback and reports the outcome to a FeedbackView. loadCommitFeedback shows the
 * loading view, sends the body through Api.loadFeedback on an IO thread and handles the single
 * reply on the main thread. The handler hides the loading view before it chooses the success or
 * fail callback.
 */
package com.tortezo.qykf.mvp.presenter

import com.tortezo.qykf.model.net.base.RequestBody
import com.tortezo.qykf.model.net.bean.FeedbackBean
import com.tortezo.qykf.mvp.contract.BaseContract
import com.tortezo.qykf.net.request.api.Api
import com.tortezo.qykf.net.request.retrofit.RetrofitManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FeedbackPresenter(view: BaseContract.FeedbackView) : BaseContract.FeedbackPresenter {
    private var mView: BaseContract.FeedbackView? = view

    override fun loadCommitFeedback(body: RequestBody) {
        mView!!.showLoadingView()
        RetrofitManager.getRetrofit().create(Api::class.java)
                .loadFeedback(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<FeedbackBean> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(bean: FeedbackBean) {
                        if (null == mView) return
                        mView!!.hideLoadingView()
                        if (bean.isSucess()) {
                            mView!!.onLoadCommitFeedbackSuccess(bean)
                        } else {
                            // A reply the server marks unsuccessful is passed on with its own
                            // result code and description, unlike onError, which always sends -1.
                            mView!!.onLoadCommitFeedbackFail(bean.result, bean.resultDesc)
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (null == mView) return
                        mView!!.hideLoadingView()
                        mView!!.onLoadCommitFeedbackFail(-1, e.message)
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * This only drops the view reference; the request already in flight still completes and is
     * then ignored by the null checks.
     */
    override fun onDestroy() {
        mView = null
    }

}
