/*
 * Sends two server requests and hands each reply to the bound view. Both follow one chain: build
 * base params with an operation name, wrap them as a request body, bind to the view's lifecycle,
 * and move results to the main thread. On success the response body goes to the view and loading
 * is hidden; on failure only loading is hidden.
 */
package com.tortezo.qykf.model.message

import com.tortezo.qykf.common.base.BaseKtPresenter
import com.tortezo.qykf.common.response.DoctorIm
import com.tortezo.qykf.common.response.DoctorImBean
import com.tortezo.qykf.common.response.NeedPay
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.PaiRxScheduler
import com.tortezo.qykf.data.http.ApiHelper
import com.tortezo.qykf.data.http.Apis
import com.tortezo.qykf.data.reponse.BaseResponse
import io.reactivex.functions.Consumer

class MessagePresenter : BaseKtPresenter<MessageContract.View>(),
    MessageContract.Presenter {

  /**
   * Created on first use, so ApiHelper is not queried until a request runs.
   */
  private val apis: Apis by lazy { ApiHelper.getApis() }

  override fun patientImList() {
    // The request carries only the base params for this operation name, with no caller data.
    val line = getBaseParams("patient_im_list")
    apis.patientImList(getRequestBody(line))
      ?.compose(bindToLifecycle())
      ?.compose(PaiRxScheduler.netToMain())
      ?.subscribe(ErrorSubscriber.toast(Consumer<BaseResponse<DoctorImBean>> { response ->
        view {
          it?.showDoctorList(response.paramBody)
          it.hideLoading()
        }
      }, Consumer<Throwable> {
        view {
          it.hideLoading()
        }
      }))
  }

  /**
   * Neither argument is sent to the server; both go back unchanged to showNeedPay with the
   * response.
   */
  override fun findPatientNeedPay(
    doctorIm: DoctorIm,
    index: Int
  ) {
    val line = getBaseParams("find_patient_need_pay_service")
    apis.findPatientNeedPay(getRequestBody(line))
      ?.compose(bindToLifecycle())
      ?.compose(PaiRxScheduler.netToMain())
      ?.subscribe(ErrorSubscriber.toast(Consumer<BaseResponse<NeedPay>> { response ->
        view {
          it?.showNeedPay(response.paramBody, doctorIm, index)
          it.hideLoading()
        }
      }, Consumer<Throwable> {
        // The error path shows no data, so the view keeps what it had.
        view {
          it.hideLoading()
        }
      }))
  }
}
