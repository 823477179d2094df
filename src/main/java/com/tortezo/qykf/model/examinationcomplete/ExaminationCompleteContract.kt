/*
 * Pairs a view that receives the loaded ExaminationCompleteBean with a presenter that requests it
 * by collection id.
 */
package com.tortezo.qykf.model.examinationcomplete

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.ExaminationCompleteBean

/**
 * Examination complete contract
 */
interface ExaminationCompleteContract {
    interface View : IViewKt {
        fun showExaminationComplete(examinationCompleteBean: ExaminationCompleteBean)
    }


    interface Presenter : IPresenter {
        fun patientCollectionStatisticAfterAction(collectionId: String)

    }
}
