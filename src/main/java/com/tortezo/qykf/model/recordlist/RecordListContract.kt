/*
 * Pairs the statistics request with the view callback that receives its result. The index is
 * passed through unchanged so the reply reaches the row that asked.
 */
package com.tortezo.qykf.model.recordlist

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.ExaminationCompleteBean

interface RecordListContract {
    interface View:IViewKt{
        fun showExaminationComplete(examinationCompleteBean: ExaminationCompleteBean,index:Int)
    }
    interface Presenter:IPresenter{
        fun patientCollectionStatisticAfterAction(collectionId:String,index:Int)
    }
}
