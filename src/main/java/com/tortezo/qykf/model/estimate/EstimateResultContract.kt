/*
 * Pairs the result screen with its presenter. The presenter submits collected answers as a JSON
 * array and fetches a finished result by config id. The view is told either that the examination
 * is complete or which result to show.
 */
package com.tortezo.qykf.model.estimate

import com.tortezo.qykf.common.base.IPresenter
import com.tortezo.qykf.common.base.IViewKt
import com.tortezo.qykf.common.response.ScaleResultBean
import org.json.JSONArray
import org.json.JSONException

interface EstimateResultContract {

    interface View :IViewKt {

        fun examinationComplete()
        fun showEstimateResult(scaleResultBean: ScaleResultBean)
    }

    interface Presenter :IPresenter {

        /**
         * 提交答案
         */
        @Throws(JSONException::class)
        fun patientCollectionResultAdd(
            collectionConfigId: String,
            itemType: String,
            collectionResult: JSONArray
        )

        /**
         * 评估结果
         */
        fun patientFindFinishInfo(config: String)
    }
}
