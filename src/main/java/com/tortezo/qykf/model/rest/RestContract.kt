/*
 * Contract for the rest screen: the presenter fetches interaction details by package id and action
 * id, and the view receives the result to render.
 */
package com.tortezo.qykf.model.rest

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.PatientTrainMutualServiceBean

interface RestContract {
    interface View : IViewKt {
        /**
         * 展示患者互动消息
         */
        fun showPatientTrainMutualService(rehabilitationBean: PatientTrainMutualServiceBean)
    }

    interface Presenter : IPresenter {
        /**
         * 详情
         */
        fun patientTrainMutualService(packageId: Int, id: String)
    }
}
