/*
 * Defines the contract between the action-complete screen and its presenter. The presenter loads a
 * package's data and reports it back through the View callbacks.
 */
package com.tortezo.qykf.model.actioncomplete

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.ActionCompleteList
import com.tortezo.qykf.common.response.PatientTrainMutualServiceBean
import org.json.JSONException

interface ActionCompleteContract {

    interface View : IViewKt {
        fun showPatientTrainMutualService(rehabilitationBean: PatientTrainMutualServiceBean)

        fun showActionCompleteList(rehabilitationBean: ActionCompleteList)
        fun clickItem(position: Int)

    }

    interface Presenter : IPresenter {
        /**
         * Through this annotation, Java callers see JSONException as a checked exception they must
         * handle.
         */
        @Throws(JSONException::class)
        fun patientTrainMutualService(packageId: Int, id: String)
        fun patientTodayPackageFinish(actionPackageId: String)
    }

}
