/*
 * Backs the video-following training screen with four independent network calls: fetching an
 * action template configuration from a file URL, fetching training program details, updating
 * action progress and changing an action status. The config fetch goes through the separate
 * Retrofit from getAiConfigRetrofit and has no success flag, so any parsed ActionTemplateConfig
 * counts as success. The other three use the shared Retrofit and branch on isSucess(). Loader
 * handling differs per call: config and detail loads always show it, the progress update shows it
 * only when isEnd is true, and the status change never shows it. Boolean flags passed in are
 * echoed back to the view.
 */
package com.tortezo.qykf.mvp.presenter

import com.tortezo.qykf.model.net.base.RequestBody
import com.tortezo.qykf.model.net.bean.ChangeActionStatusBean
import com.tortezo.qykf.model.net.bean.TrainingProgramDetailBean
import com.tortezo.qykf.model.net.bean.UpdateActionPrecessBean
import com.tortezo.qykf.mvp.contract.BaseContract
import com.tortezo.qykf.net.request.api.Api
import com.tortezo.qykf.net.request.retrofit.RetrofitManager
import com.tortezo.qykf.pose.model.ActionTemplateConfig

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ActionFollowVideoPresenter(view: BaseContract.TrainingFollowVideoView) :
    BaseContract.TrainingFollowVideoPresenter {
    /**
     * Cleared by onDestroy, and every callback checks it. loadAiTrainingConfig,
     * loadInquireAboutActionDetails and loadUpdateActionPrecess with isEnd true dereference it
     * with !! up front, so they must run before onDestroy.
     */
    private var mView: BaseContract.TrainingFollowVideoView? = view

    override fun loadAiTrainingConfig(fileUrl: String) {
        mView!!.showLoadingView()
        RetrofitManager.getAiConfigRetrofit().create(Api::class.java)
            .getAiTrainingActionConfig(fileUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ActionTemplateConfig> {
                override fun onSubscribe(d: Disposable) {
                }

                // There is no isSucess() check here: the body is the config itself, so delivery
                // alone means success, and only an exception reaches the fail path.
                override fun onNext(responese: ActionTemplateConfig) {
                    if (mView == null) {
                        return
                    }
                    mView!!.hideLoadingView()
                    mView!!.onLoadAiTrainingConfigSuccess(responese)
                }

                override fun onError(e: Throwable) {
                    if (mView == null) {
                        return
                    }
                    mView!!.hideLoadingView()
                    mView!!.onLoadAiTrainingConfigFail(-1, e.message)
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * isNormalEnd is not sent with the request; the observer captures it and passes it back in
     * both the success and fail callbacks, so the view gets the same flag it supplied.
     */
    override fun loadInquireAboutActionDetails(body: RequestBody?, isNormalEnd: Boolean) {
        mView!!.showLoadingView()
        RetrofitManager.getRetrofit().create(Api::class.java)
            .getTrainingProgramDetail(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<TrainingProgramDetailBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(bean: TrainingProgramDetailBean) {
                    if (mView == null) {
                        return
                    }
                    mView!!.hideLoadingView()
                    if (bean.isSucess()) {
                        mView!!.onLoadInquireAboutActionDetailsSuccess(bean, isNormalEnd)
                    } else {
                        mView!!.onLoadInquireAboutActionDetailsFail(
                            bean.result,
                            bean.resultDesc,
                            isNormalEnd
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    if (mView == null) {
                        return
                    }
                    mView!!.hideLoadingView()
                    mView!!.onLoadInquireAboutActionDetailsFail(
                        -1,
                        e.message,
                        isNormalEnd
                    )
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * Example: a mid-training update with isEnd false runs without a loader and reports back with
     * isEnd false. The final update with isEnd true shows the loader and hides it on either
     * outcome.
     */
    override fun loadUpdateActionPrecess(body: RequestBody?, isEnd: Boolean) {
        if (isEnd) {
            mView!!.showLoadingView()
        }
        RetrofitManager.getRetrofit().create(Api::class.java)
            .updateActionPrecess(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<UpdateActionPrecessBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(bean: UpdateActionPrecessBean) {
                    if (mView == null) {
                        return
                    }
                    // This mirrors the isEnd check above, so the loader is hidden only when this
                    // call showed it.
                    if (isEnd) {
                        mView!!.hideLoadingView()
                    }
                    if (bean.isSucess()) {
                        mView!!.onLoadUpdateActionPrecessSuccess(bean, isEnd)
                    } else {
                        mView!!.onLoadUpdateActionPrecessFail(
                            bean.result,
                            bean.resultDesc,
                            isEnd
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    if (mView == null) {
                        return
                    }
                    if (isEnd) {
                        mView!!.hideLoadingView()
                    }
                    mView!!.onLoadUpdateActionPrecessFail(-1, e.message, isEnd)
                }

                override fun onComplete() {
                }

            })

    }

    /**
     * Runs silently: no loader is shown or hidden, and only the result callbacks fire, so a
     * failure surfaces only through onLoadChangeActionStatusFail.
     */
    override fun loadChangeActionStatus(body: RequestBody?) {
        RetrofitManager.getRetrofit().create(Api::class.java)
            .changeActionStatus(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ChangeActionStatusBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(bean: ChangeActionStatusBean) {
                    if (mView == null) {
                        return
                    }
                    if (bean.isSucess()) {
                        mView!!.onLoadChangeActionStatusSuccess(bean)
                    } else {
                        mView!!.onLoadChangeActionStatusFail(bean.result, bean.resultDesc)
                    }
                }

                override fun onError(e: Throwable) {
                    if (mView == null) {
                        return
                    }
                    // -1 marks an exception rather than a server result code, and e.message may be
                    // null.
                    mView!!.onLoadChangeActionStatusFail(-1, e.message)
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * After this, every callback returns early, so responses still arriving are dropped without
     * touching the view.
     */
    override fun onDestroy() {
        mView = null
    }

}
