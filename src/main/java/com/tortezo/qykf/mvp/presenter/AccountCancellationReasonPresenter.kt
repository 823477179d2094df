/*
 * Runs the two network loads behind the account-cancellation reason screen, the agreement and the
 * cancellation causes, and hands each result to the view passed in at construction. Each load
 * shows the view's loader, builds the Api service from RetrofitManager, runs the call on the io
 * scheduler and delivers the result on the Android main thread. A response whose isSucess() is
 * true goes to the matching success callback. Any other response passes its result code and
 * resultDesc to the fail callback, and a thrown error becomes code -1 with the exception message.
 * onDestroy clears the view reference, after which late responses are dropped.
 */
package com.tortezo.qykf.mvp.presenter

import com.tortezo.qykf.model.net.base.RequestBody
import com.tortezo.qykf.model.net.bean.AccountCancellationCauseBean
import com.tortezo.qykf.model.net.bean.AgreementBean
import com.tortezo.qykf.mvp.contract.BaseContract
import com.tortezo.qykf.net.request.api.Api
import com.tortezo.qykf.net.request.retrofit.RetrofitManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AccountCancellationReasonPresenter(view: BaseContract.AccountCancellationReasonView) :
    BaseContract.AccountCancellationReasonPresenter {
    /**
     * Nullable only so onDestroy can clear it; every callback checks it before use, but the load
     * methods dereference it with !! and so must be called before onDestroy.
     */
    private var mView: BaseContract.AccountCancellationReasonView? = view

    override fun loadAgreement(body: RequestBody?) {
        mView!!.showLoadingView()
        RetrofitManager.getRetrofit().create(Api::class.java)
            .loadAgreement(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<AgreementBean> {
                // The Disposable is not kept, so the request is not cancelled on destroy; the
                // mView null checks are what stop a late result from reaching a detached view.
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: AgreementBean) {
                    if (mView == null) {
                        return
                    }
                    // Hiding the loader before branching means every delivered response ends the
                    // loading state started in loadAgreement.
                    mView!!.hideLoadingView()
                    if (bean.isSucess()) {
                        mView!!.onLoadAgreementSuccess(bean)
                    } else {
                        mView!!.onLoadAgreementFail(bean.result, bean.resultDesc)
                    }
                }

                override fun onError(e: Throwable) {
                    if (mView == null) {
                        return
                    }
                    mView!!.hideLoadingView()
                    // -1 is passed as the result code whenever the call ends in an exception
                    // rather than a response; e.message may be null.
                    mView!!.onLoadAgreementFail(-1, e.message)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Same flow as loadAgreement, against the cancellation-cause endpoint, with its own success
     * and fail callbacks.
     */
    override fun loadAccountCancellationCause(body: RequestBody?) {
        mView!!.showLoadingView()
        RetrofitManager.getRetrofit().create(Api::class.java)
            .loadAccountCancellationCause(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<AccountCancellationCauseBean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: AccountCancellationCauseBean) {
                    if (mView == null) {
                        return
                    }
                    mView!!.hideLoadingView()
                    if (bean.isSucess()) {
                        mView!!.onLoadAccountCancellationCauseSuccess(bean)
                    } else {
                        mView!!.onLoadAccountCancellationCauseFail(
                            bean.result,
                            bean.resultDesc
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    if (mView == null) {
                        return
                    }
                    mView!!.hideLoadingView()
                    mView!!.onLoadAccountCancellationCauseFail(-1, e.message)
                }

                override fun onComplete() {

                }
            })

    }

    /**
     * Call when the view goes away; requests already in flight still finish, but their callbacks
     * return early.
     */
    override fun onDestroy() {
        mView = null
    }
}
