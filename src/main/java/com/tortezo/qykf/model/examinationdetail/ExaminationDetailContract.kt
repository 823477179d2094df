/*
 * Defines the view and presenter pair for the examination detail screen. The presenter loads a
 * collection template and posts the results, then calls back into the view to show the detail,
 * react to an item tap or report that the examination is complete.
 */
package com.tortezo.qykf.model.examinationdetail

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.ExaminationDetailBean
import org.json.JSONArray
import org.json.JSONException

interface ExaminationDetailContract {


    interface View : IViewKt {
        fun showExaminationDetail(examinationDetailBean: ExaminationDetailBean)
        fun onItemClickListener(position: Int)
        fun examinationComplete()
    }

    interface Presenter : IPresenter {
        fun findPatientCollectionDetails(collectionTemplateId: String, itemType: Int)
        @Throws(JSONException::class)
        fun patientCollectionResultAdd(
                collectionConfigId: String,
                itemType: String,
                collectionResult: JSONArray
        )
    }
}
