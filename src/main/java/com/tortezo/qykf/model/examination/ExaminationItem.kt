/*
 * Binds one examination entry to an inflated row: its name, a marker shown once the entry has a
 * result, and a tap handler on the detail area. setExaminationItem can be called again on the same
 * row to redraw it with a newer bean.
 */
package com.tortezo.qykf.model.examination

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tortezo.qykf.R
import com.tortezo.qykf.common.response.ExaminationListBean
import kotlinx.android.extensions.LayoutContainer

class ExaminationItem(var context: Activity?, itemView: View): LayoutContainer {
    var examinationListBean :ExaminationListBean?=null
    var mOnClickListener :((ExaminationListBean?)->Unit)? = null
    var view: View? = itemView
    var llExaminationDetail: LinearLayout? = itemView.findViewById(R.id.llExaminationDetail)
    var ivExaminationSelect: ImageView? =view?.findViewById(R.id.ivExaminationSelect)
    var tvExaminationName: TextView? = view?.findViewById(R.id.tvExaminationName)
    init {
        // The lambda reads mOnClickListener and the bean at tap time, so both may be assigned
        // after construction and a redrawn row passes its newer bean.
        llExaminationDetail?.setOnClickListener { mOnClickListener?.invoke(examinationListBean) }
    }
    fun setExaminationItem(examinationListBean: ExaminationListBean) {
        this.examinationListBean = examinationListBean
        tvExaminationName?.text=examinationListBean.name
        // Resets to the no-result look first, because a row may be redrawn after earlier showing a
        // result.
        ivExaminationSelect?.visibility = View.GONE
        context?.resources?.getColor(R.color.black)?.let { tvExaminationName?.setTextColor(it) }
        if (!examinationListBean.result.isNullOrEmpty() ){
            ivExaminationSelect?.visibility = View.VISIBLE
            context?.resources?.getColor(R.color.color_999999)?.let { tvExaminationName?.setTextColor(it) }
        }
    }
    override val containerView: View?
        get() = view
}
