/*
 * Fetches the case list for the view. patientCaseService shows a loading indicator and builds base
 * params for the action name, with the JSON body added as a string. It posts them through Apis,
 * ties the stream to the lifecycle and switches threads with PaiRxScheduler. On success, paramBody
 * goes to showUserInfo; both the success and error paths hide the loading indicator.
 */
package com.tortezo.qykf.model.userinfo

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.response.UserInfoBean
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.http.Apis
import com.tortezo.qykf.data.reponse.BaseResponse
import io.reactivex.functions.Consumer

class UserInfoPresenter : BaseKtPresenter<UserInfoContract.View>(), UserInfoContract.Presenter {
    /**
     * The API instance is fetched from ApiHelper on the first request and then reused.
     */
    private val apis: Apis by lazy { ApiHelper.getApis() }

    override fun patientCaseService() {
        view {
            it.showLoading("加载中",true)
        }
        var baseParams = getBaseParams("patient_cases_find_list")
        var jsonObject = getJsonObject()
        // The JSON body is nested as a string value under this key, not merged into the base
        // params.
        baseParams.put("paramBodyJsonStr", jsonObject.toString())

        apis.patientCaseService(getRequestBody(baseParams))
                ?.compose<BaseResponse<UserInfoBean>>(bindToLifecycle())
                ?.compose(PaiRxScheduler.netToMain())
                ?.subscribe(ErrorSubscriber.toast(
                        Consumer { response ->
                            view {
                                // A null response or paramBody skips showUserInfo, but hideLoading
                                // on the next line still runs.
                                response?.paramBody?.let { paramBody -> it.showUserInfo(paramBody) }
                                it.hideLoading()
                            }
                        },
                        Consumer {
                            // The error consumer only hides the indicator and does not call
                            // showErrorView.
                            view {
                                it.hideLoading()
                            }
                        }
                ))
    }
}
