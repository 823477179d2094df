/*
 * Contract that pairs a View with a Presenter for the rehabilitation screen. Presenter methods
 * start work by package or record id. View methods receive the resulting beans or completion
 * results and react to taps on list items, and RehabilitationController calls clickItem with the
 * tapped position.
 */
package com.tortezo.qykf.model.rehabilitation

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.ActionCompleteList
import com.tortezo.qykf.common.response.PatientSubpackageServiceBean
import com.tortezo.qykf.common.response.PatientTrainMutualServiceBean
import com.tortezo.qykf.common.response.RehabilitationBean

interface RehabilitationContract {
    interface View : IViewKt {
        fun showRehabilitation(rehabilitationBean: RehabilitationBean)
        fun showPatientProgress(subpackageServiceBean: PatientSubpackageServiceBean)
        fun completeSuccess(id: String, isShow: Boolean)
        fun clickItem(index: Int)
        fun clickFoundationIndex(index: Int)
        fun clickFoundationListItem(index: Int)
        fun showActionCompleteList(rehabilitationBean: ActionCompleteList)
        fun showPatientTrainMutualService(rehabilitationBean: PatientTrainMutualServiceBean, isShow: Boolean)
    }

    interface Presenter : IPresenter {
        fun patientPackageService(actionPackageId: Int)
        fun patientProgress()
        fun actionClockService(id: String)
        /**
         * Takes the package id as a String, while patientPackageService takes an Int.
         */
        fun patientTodayPackageFinish(actionPackageId: String)
        /**
         * The View's showPatientTrainMutualService also receives an isShow flag along with the
         * result bean.
         */
        fun patientTrainMutualService(packageId: Int, id: String, isShow: Boolean)
    }
}
