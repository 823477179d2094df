/*
 * Loads one medical case through the Retrofit Api and reports it to a MedicalCaseView.
 * loadMedicalCase shows the loading view and runs the request on the IO scheduler. The reply is
 * handled on the Android main thread, where the loading view is hidden and either the success or
 * the fail callback fires. onDestroy clears the view reference, and each callback checks that
 * reference first, so a reply that arrives afterwards is dropped.
 */
package com.tortezo.qykf.mvp.presenter

import com.tortezo.qykf.model.net.base.RequestBody
import com.tortezo.qykf.model.net.bean.MedicalCaseBean
import com.tortezo.qykf.mvp.contract.BaseContract
import com.tortezo.qykf.net.request.api.Api
import com.tortezo.qykf.net.request.retrofit.RetrofitManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MedicalCasePresenter(view: BaseContract.MedicalCaseView) :
    BaseContract.MedicalCasePresenter {

    /**
     * Nullable so that onDestroy can release the view. loadMedicalCase reads it with !! before
     * subscribing, so it expects a view to be attached when it is called.
     */
    private var mView: BaseContract.MedicalCaseView? = view

    override fun loadMedicalCase(body: RequestBody) {
        mView!!.showLoadingView()
        val request = RetrofitManager.getRetrofit().create(Api::class.java)
        request.loadMedicalCase(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Observer<MedicalCaseBean>{
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: MedicalCaseBean) {
                    if (mView == null) {
                        return
                    }
                    mView!!.hideLoadingView()
                    if (bean.isSucess()) {
                        mView!!.onLoadMedicalCaseSuccess(bean)
                    } else {
                        mView!!.onLoadMedicalCaseFail(bean.result, bean.resultDesc)
                    }
                }

                override fun onError(e: Throwable) {
                    if (mView == null) {
                        return
                    }
                    mView!!.hideLoadingView()

                    // Errors raised before any bean exists are reported with code -1 and the
                    // exception message, which can be null.
                    mView!!.onLoadMedicalCaseFail(-1, e.message)
                }

            })

    }

    override fun onDestroy() {
        mView = null
    }
}
