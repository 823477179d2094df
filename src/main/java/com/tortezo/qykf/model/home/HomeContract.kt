/*
 * Declares the contract between the home screen's presenter and view. Presenter methods start
 * requests and take at most one plain argument. View methods receive the results as response
 * beans. Patient progress can be shown from either of two bean types.
 */
package com.tortezo.qykf.model.home

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.HomeBaseBean
import com.tortezo.qykf.common.response.HomeMaterialsBean
import com.tortezo.qykf.common.response.HomeReminderBean
import com.tortezo.qykf.common.response.NeedPay
import com.tortezo.qykf.common.response.PageData
import com.tortezo.qykf.common.response.PatientProgressBean
import com.tortezo.qykf.common.response.PatientSubpackageServiceBean

interface HomeContract {
    interface Presenter : IPresenter {
        fun cacheOpinion(opinion: String)
        fun patientHomeBaseService()
        fun patientProgress()//患者获取首页进度信息
        /**
         * toActivity is an Int; showNeedPay takes an Int of the same name next to its NeedPay
         * result.
         */
        fun findPatientNeedPay(toActivity: Int)
        fun patientAddReminder()
        fun patientIndexFindReminder()// 患者-首页获取提醒
        fun patientMaterialsFindList(pageSize: Int)
        fun patientSubpackageService()
    }

    interface View : IViewKt {

        fun showHomeBase(userInfoBean: HomeBaseBean)
        fun showHomeReminder(homeReminderBean: HomeReminderBean)
        fun showPatientProgress(progressBean: PatientProgressBean)
        /**
         * Overloads showPatientProgress by parameter type.
         */
        fun showPatientProgress(subpackageServiceBean: PatientSubpackageServiceBean)
        fun showNeedPay(needPay: NeedPay, toActivity: Int)
        /**
         * The page may be null, so an implementation has to handle a missing page.
         */
        fun showMaterialsList(pageData: PageData<HomeMaterialsBean>?)
    }

}
