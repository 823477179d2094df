/*
 * Loads the home screen's data with three independent requests: user info, today's training and
 * hospital info. Each request sends a RequestBody through the Retrofit Api on an IO thread and
 * handles the reply on the Android main thread. Every load first shows the loading view. A reply
 * is dropped if onDestroy has already cleared mView; otherwise a bean that passes isSucess() goes
 * to the matching success callback and anything else goes to its fail callback. Hospital info is
 * also stored through XCUtil as JSON before the view is told. The three calls share only mView and
 * can be issued in any order.
 */
package com.tortezo.qykf.mvp.presenter

import com.blankj.utilcode.util.GsonUtils
import com.tortezo.qykf.model.net.base.RequestBody
import com.tortezo.qykf.model.net.bean.HospitalInfoBean
import com.tortezo.qykf.model.net.bean.TodayTrainingBean
import com.tortezo.qykf.model.net.bean.UserInfoBean
import com.tortezo.qykf.mvp.contract.BaseContract
import com.tortezo.qykf.net.request.api.Api
import com.tortezo.qykf.net.request.retrofit.RetrofitManager
import com.tortezo.qykf.util.XCUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomePresenter(view: BaseContract.HomeView) : BaseContract.HomePresenter {
    /**
     * Nullable so that onDestroy can release the view; the load methods dereference it with !!, so
     * they must not run after onDestroy.
     */
    private var mView: BaseContract.HomeView? = view

    override fun loadGetUserInfo(body: RequestBody) {
        mView!!.showLoadingView()
        RetrofitManager.getRetrofit().create(Api::class.java)
                .getUserInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<UserInfoBean> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(bean: UserInfoBean) {
                        if (null == mView) return
                        if (bean.isSucess()) {
                            mView!!.onLoadGetUserInfoSuccess(bean)
                        } else {
                            mView!!.onLoadGetUserInfoFail(bean.result, bean.resultDesc)
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (null == mView) return
                        // -1 marks a failure raised before any bean was received; e.message may be
                        // null.
                        mView!!.onLoadGetUserInfoFail(-1, e.message)
                    }

                    override fun onComplete() {}
                })
    }

    override fun loadTodayTraining(body: RequestBody) {
        mView!!.showLoadingView()
        RetrofitManager.getRetrofit().create(Api::class.java)
                .getTodayTraining(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<TodayTrainingBean> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(bean: TodayTrainingBean) {
                        if (null == mView) return
                        // Branching on isSucess() keeps the server's own result and resultDesc for
                        // the fail path instead of -1.
                        if (bean.isSucess()) {
                            mView!!.onLoadTodayTrainingSuccess(bean)
                        } else {
                            mView!!.onLoadTodayTrainingFail(bean.result, bean.resultDesc)
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (null == mView) return
                        mView!!.onLoadTodayTrainingFail(-1, e.message)
                    }

                    override fun onComplete() {}
                })
    }

    override fun loadGetHospitalInfo(body: RequestBody) {
        mView!!.showLoadingView()
        RetrofitManager.getRetrofit().create(Api::class.java)
                .getHospitalInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HospitalInfoBean> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(bean: HospitalInfoBean) {
                        if (null == mView) return
                        // The loading view is hidden before branching, so both the success path
                        // and the fail path leave it closed.
                        mView!!.hideLoadingView()
                        if (bean.isSucess()) {
                            // The bean is serialized with GsonUtils and handed to
                            // XCUtil.saveHospitalInfo before the view is notified; failed replies
                            // are not saved.
                            XCUtil.saveHospitalInfo(GsonUtils.toJson(bean))
                            mView!!.onLoadGetHospitalInfoSuccess(bean)
                        } else {
                            mView!!.onLoadGetHospitalInfoFail(bean.result, bean.resultDesc)
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (null == mView) return
                        mView!!.hideLoadingView()
                        // Uses the same -1 convention as the other error handlers.
                        mView!!.onLoadGetHospitalInfoFail(-1, e.message)
                    }

                    override fun onComplete() {}
                })
    }

    override fun onDestroy() {
        mView = null
    }

}
