/*
 * Declares the examination screen's MVP contract: the presenter starts a load and the view renders
 * the returned ExaminationBean.
 */
package com.tortezo.qykf.model.examination

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.ExaminationBean

interface ExaminationContract {
    interface View:IViewKt{
        fun showExaminationBean(examinationBean: ExaminationBean)
    }
     interface Presenter:IPresenter {
        fun patientTodayCollectionService()
    }
}
