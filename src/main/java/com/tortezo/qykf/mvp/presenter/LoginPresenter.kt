/*
 * Drives the login screen: requesting a VerCode, logging in by SMS or by WeChat, and loading the
 * agreement. Each load method shows the loading view, sends its RequestBody through the Retrofit
 * Api on an IO thread and observes the single reply on the main thread. There the handler hides
 * the loading view and calls the view's success or fail callback depending on isSucess(). Errors
 * reach the same fail callback with -1 and the exception message. The methods share only mView,
 * which onDestroy clears; replies that arrive after that are discarded, and a new load call would
 * throw.
 */
package com.tortezo.qykf.mvp.presenter

import com.tortezo.qykf.model.net.base.RequestBody
import com.tortezo.qykf.model.net.bean.AgreementBean
import com.tortezo.qykf.model.net.bean.GetVerCodeBean
import com.tortezo.qykf.model.net.bean.LoginBean
import com.tortezo.qykf.mvp.contract.BaseContract
import com.tortezo.qykf.net.request.api.Api
import com.tortezo.qykf.net.request.retrofit.RetrofitManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LoginPresenter(view: BaseContract.LoginView) : BaseContract.LoginPresenter {
    /**
     * Cleared by onDestroy; every load method dereferences it with !! at the start.
     */
    private var mView: BaseContract.LoginView? = view

    override fun loadGetVerCode(body: RequestBody) {
        // The loading view is shown here and hidden in both onNext and onError, so it stays up
        // until this request settles either way.
        mView!!.showLoadingView()
        RetrofitManager.getRetrofit().create(Api::class.java)
                .getVerCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<GetVerCodeBean> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(bean: GetVerCodeBean) {
                        // Guards against a reply delivered after onDestroy.
                        if (null == mView) return
                        mView!!.hideLoadingView()
                        if (bean.isSucess()) {
                            mView!!.onLoadVerCodeSuccess(bean)
                        } else {
                            mView!!.onLoadVerCodeFail(bean.result, bean.resultDesc)
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (null == mView) return
                        mView!!.hideLoadingView()
                        // Sends -1 with e.message, which may be null, for any error emitted by the
                        // request.
                        mView!!.onLoadVerCodeFail(-1, e.message)
                    }

                    override fun onComplete() {}
                })
    }

    override fun loadLoginSMS(body: RequestBody) {
        mView!!.showLoadingView()
        RetrofitManager.getRetrofit().create(Api::class.java)
                .loginSMS(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<LoginBean> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(bean: LoginBean) {
                        if (null == mView) return
                        mView!!.hideLoadingView()
                        if (bean.isSucess()) {
                            // SMS and WeChat logins share onLoadLoginSuccess and onLoadLoginFail,
                            // so the view cannot tell from the callback alone which login method
                            // produced the result.
                            mView!!.onLoadLoginSuccess(bean)
                        } else {
                            mView!!.onLoadLoginFail(bean.result, bean.resultDesc)
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (null == mView) return
                        mView!!.hideLoadingView()
                        mView!!.onLoadLoginFail(-1, e.message)
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * Handled the same way as loadLoginSMS; only the Api endpoint differs.
     */
    override fun loadLoginWeChat(body: RequestBody) {
        mView!!.showLoadingView()
        RetrofitManager.getRetrofit().create(Api::class.java)
                .loginWeChat(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<LoginBean> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(bean: LoginBean) {
                        if (null == mView) return
                        mView!!.hideLoadingView()
                        if (bean.isSucess()) {
                            mView!!.onLoadLoginSuccess(bean)
                        } else {
                            mView!!.onLoadLoginFail(bean.result, bean.resultDesc)
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (null == mView) return
                        mView!!.hideLoadingView()
                        mView!!.onLoadLoginFail(-1, e.message)
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * Reports to its own agreement callbacks, which are separate from the login ones.
     */
    override fun loadAgreement(body: RequestBody) {
        mView!!.showLoadingView()
        RetrofitManager.getRetrofit().create(Api::class.java)
                .loadAgreement(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<AgreementBean> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(bean: AgreementBean) {
                        if (null == mView) return
                        mView!!.hideLoadingView()
                        // A failed reply carries the server's result and resultDesc rather than
                        // -1.
                        if (bean.isSucess()) {
                            mView!!.onLoadAgreementSuccess(bean)
                        } else {
                            mView!!.onLoadAgreementFail(bean.result, bean.resultDesc)
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (null == mView) return
                        mView!!.hideLoadingView()
                        mView!!.onLoadAgreementFail(-1, e.message)
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * Only the view reference is released; requests in flight still finish and are ignored by the
     * null checks.
     */
    override fun onDestroy() {
        mView = null
    }

}
