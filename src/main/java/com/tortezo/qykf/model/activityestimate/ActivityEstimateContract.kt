/*
 * Declares the presenter and view pair for an assessment scale screen. The presenter loads a scale
 * by config id and submits answers one at a time. The view receives the scale details and the
 * result of each submission.
 */
package com.tortezo.qykf.model.activityestimate

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.CollectionBean
import com.tortezo.qykf.common.response.ScaleAnswerBean

interface ActivityEstimateContract {
    interface Presenter: IPresenter {
        fun patientAddService(
            sort: Int,
            id: String,
            answerListBean: CollectionBean?,
            configId: String,
            questionType: String,
            questionId : String,
            questionContent : String,
            isLast: Boolean,
            name : String
        )
        fun scaleDetail(
            config: String
        )
    }
    interface View: IViewKt {
        fun showScaleDetail(scaleAnswerBean: ScaleAnswerBean)
        /**
         * Receives the isLast flag that was passed to patientAddService, so the view can tell
         * whether the answer just saved was the final one.
         */
        fun commitSuccess(isLast : Boolean)
    }
}
