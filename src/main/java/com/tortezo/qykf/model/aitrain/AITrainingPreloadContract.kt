/*
 * Pairs a training preload screen with its presenter: the presenter fetches an action video or an
 * AI config by URL, and the view receives progress, an error, a ready path or a possibly null
 * config.
 */
package com.tortezo.qykf.model.aitrain

import com.tortezo.aitrain.ai.bean.ActionTemplateConfig
import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt

class AITrainingPreloadContract {

    interface View : IViewKt {
        fun showActionPrepareResourceErr(errMsg: String?)

        fun showActionResourceProgress(progress: Float)

        fun showActionPrepareResourceSuccess(path: String)

        fun loadAiConfigComplete(actionTemplateConfig: ActionTemplateConfig?)
    }

    interface Presenter : IPresenter {
        fun loadActionVideoResource(videoUrl: String, isAiTutorial: Boolean)

        fun loadActionAiConfig(aiConfigJsonUrl: String)
    }
}
