/*
 * Pairs presenter and view for the online consultation message list. The presenter loads the list
 * and checks whether an item needs payment. The view shows the list, reports item clicks and shows
 * the payment result. Item and index pass through unchanged.
 */
package com.tortezo.qykf.model.message

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.DoctorIm
import com.tortezo.qykf.common.response.DoctorImBean
import com.tortezo.qykf.common.response.NeedPay

interface MessageContract {

    interface Presenter : IPresenter {

        /**
         * 获取患者在线咨询消息列表
         */
        fun patientImList()

        fun findPatientNeedPay(item: DoctorIm, index: Int)

    }

    interface View : IViewKt {

        fun showDoctorList(doctorImBean: DoctorImBean)

        fun clickItem(item: DoctorIm, index: Int)

        fun showNeedPay(needPay: NeedPay, item: DoctorIm, index: Int)
    }

}
