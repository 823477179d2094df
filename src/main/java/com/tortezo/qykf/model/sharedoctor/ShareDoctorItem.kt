/*
 * Fills one inflated item_train row with a training action's name, its completed and required set
 * counts, and a time text taken from finishTime. The three text views are looked up once when the
 * object is built, and the row is exposed as containerView.
 */
package com.tortezo.qykf.model.sharedoctor

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.tortezo.qykf.R
import com.tortezo.qykf.common.response.Action
import com.tortezo.qykf.common.utils.DateTimeUtils
import kotlinx.android.extensions.LayoutContainer

/**
 * 该类主要作用：分享给医生列表界面项
 */
class ShareDoctorItem(var context: Activity?, itemView: View) : LayoutContainer {
    override val containerView: View?
        get() = view
    var view: View? = itemView
    var tvTrainActionProgress:TextView? = itemView.findViewById(R.id.tvTrainActionProgress)
    var tvTrainActionName:TextView? = view?.findViewById(R.id.tvTrainActionName)
    var tvTrainActionTime:TextView? = view?.findViewById(R.id.tvTrainActionTime)

    fun setShareDoctorItem(actionBean: Action) {
        tvTrainActionName?.text = actionBean.name
        // For example, finishList 2 and needList 3 display "2/3组".
        tvTrainActionProgress?.text = "${actionBean.finishList}/${actionBean.needList}组"
        // finishTime is multiplied by 1000 before formatting, so 60 becomes 60000.
        tvTrainActionTime?.text = DateTimeUtils.dateDiff(actionBean.finishTime * 1000L)
    }

}
