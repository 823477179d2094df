/*
 * Declares the presenter and view roles for the follow-training screen. The presenter sends three
 * requests: today's action package, an action clock-in and an action's detail. The view receives
 * their results through showFollowTrainingBean, completeSuccess and showActionDetail, and it
 * receives row taps through clickItem.
 */
package com.tortezo.qykf.model.followtraining

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.ActionDetailBean
import com.tortezo.qykf.common.response.PackageAction
import com.tortezo.qykf.common.response.RehabilitationBean

interface FollowTrainingContract {

    interface Presenter : IPresenter {
        fun patientTodayTrainActionPackage(actionPackageId: String)
        fun actionClockService(packageAction: PackageAction)
        fun patientActionTrainDetail(id: String, actionPackageId: String)
    }

    interface View : IViewKt {
        fun showFollowTrainingBean(rehabilitationBean: RehabilitationBean)
        fun clickItem(index: Int, type: Int)
        fun completeSuccess(packageAction: PackageAction)
        fun showActionDetail(actionDetailBean: ActionDetailBean)
    }
}
