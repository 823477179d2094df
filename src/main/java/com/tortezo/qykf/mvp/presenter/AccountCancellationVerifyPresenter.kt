/*
 * Drives the account-cancellation verification step: requesting a verification code and submitting
 * the cancellation, each as one network call whose outcome goes back to the view given at
 * construction. Both calls show the loader, run on the io scheduler and report on the Android main
 * thread. A response passing isSucess() reaches the success callback, and any other response or an
 * exception reaches the fail callback with a code and message. The two calls share only the view
 * reference, so nothing here makes a code request come before the commit; that order rests with
 * the caller.
 */
package com.tortezo.qykf.mvp.presenter

import com.tortezo.qykf.model.net.base.RequestBody
import com.tortezo.qykf.model.net.bean.CommitAccountCancellationBean
import com.tortezo.qykf.model.net.bean.GetVerCodeBean
import com.tortezo.qykf.mvp.contract.BaseContract
import com.tortezo.qykf.net.request.api.Api
import com.tortezo.qykf.net.request.retrofit.RetrofitManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AccountCancellationVerifyPresenter(view: BaseContract.AccountCancellationVerifyView) :
    BaseContract.AccountCancellationVerifyPresenter {
    /**
     * Cleared by onDestroy; callbacks test it for null, but the load methods use !! and must run
     * before onDestroy.
     */
    private var mView: BaseContract.AccountCancellationVerifyView? = view

    override fun loadGetVerCode(body: RequestBody?) {
        mView!!.showLoadingView()
        RetrofitManager.getRetrofit().create(Api::class.java)
            .getVerCode(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<GetVerCodeBean> {
                // The Disposable is discarded, so requests are never cancelled here; late results
                // are ignored only through the null check.
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(bean: GetVerCodeBean) {
                    if (mView == null) {
                        return
                    }
                    mView!!.hideLoadingView()
                    if (bean.isSucess()) {
                        mView!!.onLoadVerCodeSuccess(bean)
                    } else {
                        // On a server-side rejection, the bean's own result code and resultDesc
                        // are passed through unchanged.
                        mView!!.onLoadVerCodeFail(bean.result, bean.resultDesc)
                    }

                }

                override fun onError(e: Throwable) {
                    if (mView == null) {
                        return
                    }
                    mView!!.hideLoadingView()
                    // Exceptions report code -1, keeping them apart from codes read from a
                    // response; the message may be null.
                    mView!!.onLoadVerCodeFail(-1, e.message)
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * Calls Api.loadAccountCancellation; the method names differ, but the flow matches
     * loadGetVerCode.
     */
    override fun loadCommitAccountCancellation(body: RequestBody?) {
        mView!!.showLoadingView()
        RetrofitManager.getRetrofit().create(Api::class.java)
            .loadAccountCancellation(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<CommitAccountCancellationBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(bean: CommitAccountCancellationBean) {
                    if (mView == null) {
                        return
                    }
                    mView!!.hideLoadingView()
                    if (bean.isSucess()) {
                        mView!!.onLoadCommitAccountCancellationSuccess(bean)
                    } else {
                        mView!!.onLoadCommitAccountCancellationFail(bean.result, bean.resultDesc)
                    }
                }

                override fun onError(e: Throwable) {
                    if (mView == null) {
                        return
                    }
                    mView!!.hideLoadingView()
                    mView!!.onLoadCommitAccountCancellationFail(-1, e.message)
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * Detaches the view so that responses still in flight are dropped instead of touching it.
     */
    override fun onDestroy() {
        mView = null
    }
}
