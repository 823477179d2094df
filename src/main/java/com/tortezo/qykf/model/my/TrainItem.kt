/*
 * Fills one inflated action row with a completion percentage, a label and a formatted time. It
 * looks up its three text views once, at construction, and exposes the row through
 * LayoutContainer.
 */
package com.tortezo.qykf.model.my

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.tortezo.qykf.R
import com.tortezo.qykf.common.response.Action
import com.tortezo.qykf.common.utils.DateTimeUtils
import com.tortezo.qykf.common.utils.NumberFormatUtils
import kotlinx.android.extensions.LayoutContainer

class TrainItem(context: Activity?, itemView: View) : LayoutContainer{

    var view: View? = itemView
    var context: Activity? = context

    var tvTrainActionProgress: TextView? = view?.findViewById(R.id.tvTrainActionProgress)
    var tvTrainActionName: TextView? = view?.findViewById(R.id.tvTrainActionName)
    var tvTrainActionTime: TextView? = view?.findViewById(R.id.tvTrainActionTime)

    override val containerView: View?
        get() = view

    fun setTrainItem(index:Int,packageId: Int, actionBean: Action){
        // finishTime×100 and needTime are passed as strings to NumberFormatUtils.div with 0 as the
        // last argument, and a percent sign is appended to the result.
        val percent = NumberFormatUtils.div((actionBean.finishTime * 100).toString(),actionBean.needTime.toString(), 0)
        tvTrainActionProgress?.text="$percent%"
        // Package 1 labels rows by ordinal, so index 0 becomes "第1次"; other packages use the
        // action's own name.
        if (packageId==1){
            tvTrainActionName?.text="第${index+1}次"
        }else{
            tvTrainActionName?.text=actionBean.name
        }
        // finishTime is scaled by 1000 before dateDiff, as in the package total.
        tvTrainActionTime?.text=DateTimeUtils.dateDiff((actionBean.finishTime * 1000).toLong())
    }
}
