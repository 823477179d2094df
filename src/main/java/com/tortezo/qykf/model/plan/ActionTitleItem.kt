/*
 * Binds one header column of the action chart: each setActionItem overload stretches the column's
 * dashed line to the screen height and writes a label from a number and a unit, taken either from
 * a milestone or from the column's zero-based position.
 */
package com.tortezo.qykf.model.plan

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fang.dashview.DashView
import com.tortezo.qykf.R
import com.tortezo.qykf.common.response.MilestoneListBean
import com.tortezo.qykf.common.utils.ScreenUtils
import kotlinx.android.extensions.LayoutContainer

class ActionTitleItem(
    var context: Activity?,
    itemView: View
) : LayoutContainer {
    var view: View? = itemView
    override val containerView: View?
        get() = view
    private var llActionTitle: LinearLayout? = itemView.findViewById(R.id.llActionTitle)
    var dvView: DashView? = itemView.findViewById(R.id.dvView)
    var tvActionTitle: TextView? = view?.findViewById(R.id.tvActionTitle)

    fun setActionItem(index: Int, milestoneListBean: MilestoneListBean) {
        val layoutParams = dvView?.layoutParams
        layoutParams?.apply {
            // The line is made as tall as the screen, whatever the height of the column's own
            // content.
            height = ScreenUtils.getScreenHeight(context)
        }
        dvView?.layoutParams = layoutParams
        // The milestone's date is shown as given, with no offset.
        tvActionTitle?.text = "第${milestoneListBean.date}${milestoneListBean.unit}"
    }
    fun setActionItem(index: Int,unit :String) {
        val layoutParams = dvView?.layoutParams
        layoutParams?.apply {
            height = ScreenUtils.getScreenHeight(context)
        }
        dvView?.layoutParams = layoutParams
        // index is zero-based, so the first column reads 第1 followed by the unit.
        tvActionTitle?.text = "第${index+1}${unit}"
    }
}
