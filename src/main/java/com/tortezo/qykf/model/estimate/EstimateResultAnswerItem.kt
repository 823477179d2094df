/*
 * Wraps one row view of the result list and finds its divider, question and answer text views by
 * id. setEstimateResultAnswerItem hides the question and shows the answer as its value followed by
 * the unit, so value "5" with unit "kg" displays "5kg".
 */
package com.tortezo.qykf.model.estimate

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.tortezo.qykf.R
import com.tortezo.qykf.common.response.JsonToAnswer
import kotlinx.android.extensions.LayoutContainer

class EstimateResultAnswerItem(context:Activity?,itemView:View) : LayoutContainer {
    var view:View? = itemView
    var context:Activity? = context
    var viewLine:View? = itemView.findViewById(R.id.viewLine)
    var tvScaleQuestion:TextView? = view?.findViewById(R.id.tvScaleQuestion)
    var tvScaleAnswer:TextView? = view?.findViewById(R.id.tvScaleAnswer)

    override val containerView: View?
        get() = view

    fun setEstimateResultAnswerItem(jsonToAnswer: JsonToAnswer,unit:String,isLast:Boolean){
        tvScaleQuestion?.visibility = View.GONE
        tvScaleAnswer?.visibility = View.VISIBLE

        tvScaleAnswer?.text = jsonToAnswer.value + unit
    }
}
