/*
 * Declares the contract for the scale detail screen. The presenter loads a scale by config id and
 * submits one question's answers. The view shows the loaded data and is told when a commit
 * succeeded, getting isLast back.
 */
package com.tortezo.qykf.model.scaledetail

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.Answer
import com.tortezo.qykf.common.response.ScaleAnswerBean

interface ScaleDetailContract {
    interface Presenter : IPresenter {
        fun scaleDetail(config: String)

        fun patientAddService(
                sort: Int,
                answerListBean: List<Answer?>?,
                configId: String,
                questionType: String,
                questionId: String,///问题id
                questionContent: String,
                isLast:Boolean
        )
    }

    interface View : IViewKt {
        fun showScaleDetail(scaleAnswerBean: ScaleAnswerBean)
        fun commitSuccess(isLast:Boolean)
    }
}
