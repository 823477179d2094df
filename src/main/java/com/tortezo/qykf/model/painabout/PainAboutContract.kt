/*
 * Pairs the pain-about screen with its presenter: the presenter loads a string list and submits a
 * JSON array of answers, and the view either shows the list or is told that the submit succeeded.
 */
package com.tortezo.qykf.model.painabout

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt

import org.json.JSONArray
import org.json.JSONException

interface PainAboutContract {
    interface View : IViewKt {
        fun showPainAboutList(painAboutList: MutableList<String>)
        fun commitSuccess()
    }
    interface Presenter : IPresenter {
        fun patientFindTrainCollection()
        @Throws(JSONException::class)
        fun patientTrainCollectionService(collections: JSONArray)
    }
}
