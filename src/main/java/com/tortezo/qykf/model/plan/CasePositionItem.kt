/*
 * Wraps one inflated item_scale row and fills its title from an Info entry; CaseFragment creates
 * one wrapper per info entry and calls setCasePositionItem on it once.
 */
package com.tortezo.qykf.model.plan

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.tortezo.qykf.R
import com.tortezo.qykf.common.response.Info
import kotlinx.android.extensions.LayoutContainer

class CasePositionItem(context: Activity?, itemView: View) : LayoutContainer {

    var view: View? = itemView
    var context: Activity? = context
    var tvScaleTitle: TextView? = itemView?.findViewById(R.id.tvScaleTitle)

    override val containerView: View?
        get() = view

    fun setCasePositionItem(infoBean: Info) {
        // When diseaseName is null, nothing is appended, so the title shows only the affected side
        // name.
        tvScaleTitle?.text = "${infoBean.affectedSideName}${infoBean.diseaseName ?: ""}"

    }

}
