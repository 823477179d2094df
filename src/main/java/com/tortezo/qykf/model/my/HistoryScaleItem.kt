/*
 * Holds one row of the scale history list. init finds the child views and routes clicks on the
 * "more" block and on the parent row to two optional callbacks, which the owner can assign at any
 * later time. setHistoryScale shows either the "more" block or the data block with the scale name
 * and end time, chosen by the row index. It always sets the type label.
 */
package com.tortezo.qykf.model.my

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tortezo.qykf.R
import com.tortezo.qykf.common.response.ScaleBean
import com.tortezo.qykf.common.utils.DateTimeUtils
import kotlinx.android.extensions.LayoutContainer

class HistoryScaleItem(
    context: Activity?,
    itemView: View
) : LayoutContainer {
    var llHistoryParent:LinearLayout? = null
    var ivHistoryExpand:ImageView? = null
    private var llHistoryExaminationData:LinearLayout? = null
    var llHistoryExaminationMore:LinearLayout? = null
    var tvHistoryExaminationResult:TextView? = null
    private var tvHistoryExaminationTitle:TextView? = null
    var tvHistoryExaminationTime:TextView? = null
    var tvHistoryExaminationType:TextView? = null

    /**
     * Both callbacks are read when the click happens, not when it is wired, so they can be set
     * after construction. While a callback is null, its click does nothing.
     */
    var mOnClickListener: (()->Unit)? = null
    var mOnExpandClickListener: (()->Unit)? = null

    /**
     * These initializers run before init because they are declared above it. Moving init higher
     * would leave view null during the lookups.
     */
    var view: View? = itemView
    var context: Activity? = context

    init {

        llHistoryParent=view?.findViewById<LinearLayout>(R.id.llHistoryParent)
        ivHistoryExpand=view?.findViewById<ImageView>(R.id.ivHistoryExpand)
        llHistoryExaminationData=view?.findViewById<LinearLayout>(R.id.llHistoryExaminationData)
        llHistoryExaminationMore=view?.findViewById<LinearLayout>(R.id.llHistoryExaminationMore)
        tvHistoryExaminationResult=view?.findViewById<TextView>(R.id.tvHistoryExaminationResult)
        tvHistoryExaminationTitle=view?.findViewById<TextView>(R.id.tvHistoryExaminationTitle)
        tvHistoryExaminationTime=view?.findViewById<TextView>(R.id.tvHistoryExaminationTime)
        tvHistoryExaminationType = view?.findViewById(R.id.tvHistoryExaminationType)

        llHistoryExaminationMore?.setOnClickListener {
            mOnClickListener?.invoke()
        }

        llHistoryParent?.setOnClickListener {
            mOnExpandClickListener?.invoke()
        }
    }

    override val containerView: View?
        get() = view

    /**
     * Both blocks are hidden first, so a reused view keeps none of its previous state.
     */
    fun setHistoryScale(index: Int, scaleBean: ScaleBean){
        llHistoryExaminationMore?.visibility = View.GONE
        llHistoryExaminationData?.visibility = View.GONE
        //设置数据
        if (index >= 3 && index != -1) {
            llHistoryExaminationMore?.visibility = View.VISIBLE
        } else {
            llHistoryExaminationData?.visibility = View.VISIBLE
            tvHistoryExaminationTitle?.text = scaleBean.qaName
            // A missing end time is formatted as 0L.
            tvHistoryExaminationTime?.text = DateTimeUtils.getDateString(scaleBean.endTime?:0L)
        }

        // Set in both branches, after the visibility choice.
        tvHistoryExaminationType?.text = "上次填写"
    }
}
