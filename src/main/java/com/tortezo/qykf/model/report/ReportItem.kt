/*
 * Wraps one inflated reason row: it looks up the row's views, shows a reason's text, and swaps the
 * indicator image to match its isSelect flag. Tapping the row passes its index to the hosting
 * ReportActivity, which toggles the state and repaints the rows.
 */
package com.tortezo.qykf.model.report

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.tortezo.qykf.R
import com.tortezo.qykf.common.response.SysConfig

import kotlinx.android.extensions.LayoutContainer

class ReportItem(context: Activity?, index: Int, itemView: View) : LayoutContainer {

    var view: View? = itemView

    var llReport = view?.findViewById<LinearLayout>(R.id.llReport)

    var tvReport = view?.findViewById<TextView>(R.id.tvReport)

    var ivReport = view?.findViewById<ImageView>(R.id.ivReport)

    var context: Activity? = context

    var index: Int? = 0

    override val containerView: View?
        get() = view

    init {
        // The index used here is the constructor argument, so it gives this row's position in the
        // reason list.
        llReport?.setOnClickListener {
            (context as ReportActivity).apply {
                setSelectReason(index)
            }
        }
    }


    fun setReportItem(sysConfigBean: SysConfig) {
        tvReport?.text = sysConfigBean.value
    }

    fun setReportSelect(sysConfigBean: SysConfig) {
        // A null isSelect counts as unselected.
        if (sysConfigBean.isSelect == true) {
            ivReport?.setImageResource(R.mipmap.icon_report_select)
        } else {
            ivReport?.setImageResource(R.drawable.shape_d9dbde_line)
        }
    }

}
