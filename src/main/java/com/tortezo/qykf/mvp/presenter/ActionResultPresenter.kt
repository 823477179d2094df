/*
 * Requests action result data and reports it to an ActionResultView. loadActionResultData shows
 * the loading view, runs getActionResultPrecess on an IO thread and observes the reply on the main
 * thread. The observer hides the loading view and picks the success or fail callback from
 * isSucess(). After onDestroy nulls mView, pending replies are ignored and a new load call would
 * throw.
 */
package com.tortezo.qykf.mvp.presenter

import com.tortezo.qykf.model.net.base.RequestBody
import com.tortezo.qykf.model.net.bean.ActionResultBean
import com.tortezo.qykf.mvp.contract.BaseContract
import com.tortezo.qykf.net.request.api.Api
import com.tortezo.qykf.net.request.retrofit.RetrofitManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ActionResultPresenter(view: BaseContract.ActionResultView) : BaseContract.ActionResultPresenter {
    private var mView: BaseContract.ActionResultView? = view

    override fun loadActionResultData(body: RequestBody) {
        mView!!.showLoadingView()
        RetrofitManager.getRetrofit().create(Api::class.java)
                .getActionResultPrecess(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ActionResultBean> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(bean: ActionResultBean) {
                        // The reply can arrive after onDestroy has cleared mView; returning here
                        // drops it instead of calling into a released view.
                        if (null == mView) return
                        mView!!.hideLoadingView()
                        if (bean.isSucess()) {
                            mView!!.onLoadActionResultSuccess(bean)
                        } else {
                            mView!!.onLoadActionResultFail(bean.result, bean.resultDesc)
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (null == mView) return
                        mView!!.hideLoadingView()
                        // Any error emitted by the request uses -1 as the result code, so an
                        // exception with message "timeout" reaches the view as (-1, "timeout");
                        // the message may also be null.
                        mView!!.onLoadActionResultFail(-1, e.message)
                    }

                    override fun onComplete() {}
                })
    }

    override fun onDestroy() {
        mView = null
    }

}
