/*
 * Declares the view and presenter interfaces for an AI training screen. The view receives updates
 * for count, hold time, elapsed time, angle, guide progress, prompts, finish and
 * waiting-for-person timeout. The presenter uploads training progress, and the view also has a
 * callback for upload completion.
 */
package com.tortezo.qykf.model.aitrain

import com.tortezo.aitrain.ai.bean.ActionProcess
import com.tortezo.aitrain.ai.bean.ScoringCriteria
import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt

class AITrainingContract {

    interface View : IViewKt {

        fun updateAiTrainingCount(count: Int, scoringCriteria: ScoringCriteria? = null)

        fun updateAiTrainingKeepTime(keepTime: Int, scoringCriteria: ScoringCriteria? = null)

        fun updateAiTrainingUseTime(trainTime: Int)

        fun updateAiTrainingAngle(angle: Int)

        fun updateAiTrainingGuideProcess(guideProcess: ActionProcess)

        fun updateAiTrainingFinished(isTimeout: Boolean)

        /**
         * The empty default body means implementers override this only if they react to
         * preparation results.
         */
        fun updateAiTrainingPrepared(success: Boolean) {

        }

        fun updateAiTrainingPrompt(prompt: String)
        fun updateAiTrainingWaitHumanTimeout()

        fun onUploadAiTrainingProgressComplete(success: Boolean)
    }

    interface Presenter : IPresenter {

        fun uploadAiTrainingProgress(
            id: String,
            actualStartTime: Int,
            trainingTime: Int,
            actualSeveral: Int
        )

    }
}
