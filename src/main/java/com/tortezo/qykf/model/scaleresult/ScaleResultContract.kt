/*
 * Declares both sides of the assessment result page: the presenter loads a result for a config id,
 * and the view displays it.
 */
package com.tortezo.qykf.model.scaleresult

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.ScaleResultBean

/**
 * @Description: 测评结果
 */
interface ScaleResultContract {
    interface View : IViewKt {
        fun showScaleResult(scaleResultBean: ScaleResultBean)
    }

    interface Presenter : IPresenter {
        fun scaleResult(config: String)
    }
}
