/*
 * Loads the agreement text for a PrivacyAgreementView through Api.loadAgreement.
 * loadPrivacyAgreement shows the loading view, runs the request on the IO scheduler and handles
 * the reply on the main thread. It hides the loading view on both success and failure before
 * calling the matching view callback. onDestroy nulls the view so that late replies are dropped.
 */
package com.tortezo.qykf.mvp.presenter

import com.tortezo.qykf.model.net.base.RequestBody
import com.tortezo.qykf.model.net.bean.AgreementBean
import com.tortezo.qykf.mvp.contract.BaseContract
import com.tortezo.qykf.net.request.api.Api
import com.tortezo.qykf.net.request.retrofit.RetrofitManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PrivacyAgreementPresenter(view:BaseContract.PrivacyAgreementView) : BaseContract.PrivacyAgreementPresenter {

    private var mView:BaseContract.PrivacyAgreementView? = view

    override fun loadPrivacyAgreement(body: RequestBody) {
        // Needs a live view, because it is dereferenced with !! before the request starts.
        mView!!.showLoadingView()
        val request = RetrofitManager.getRetrofit().create(Api::class.java)
        request.loadAgreement(body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object :Observer<AgreementBean>{
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(bean: AgreementBean) {
                if (mView == null) {
                    return
                }
                mView!!.hideLoadingView()
                if (bean.isSucess()) {
                    mView!!.onLoadPrivacyAgreementSuccess(bean)
                } else {
                    mView!!.onLoadPrivacyAgreementFail(bean.result, bean.resultDesc)
                }
            }

            override fun onError(e: Throwable) {
                if (mView == null) {
                    return
                }
                mView!!.hideLoadingView()
                // -1 marks a failure with no server reply; the message passed with it may be null.
                mView!!.onLoadPrivacyAgreementFail(-1, e.message)
            }

        })
    }

    override fun onDestroy() {
        mView = null
    }
}
