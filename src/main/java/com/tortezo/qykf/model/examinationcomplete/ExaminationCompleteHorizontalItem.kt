/*
 * Wraps one row view and looks up its container and label once, at construction. Callers can set
 * the label text and can also force its width. The lookups are nullable casts, so if the row lacks
 * either id, that field is null and the setters do nothing.
 */
package com.tortezo.qykf.model.examinationcomplete

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.tortezo.qykf.R

import kotlinx.android.extensions.LayoutContainer

/**
 * Examination complete horizontal item
 */
class ExaminationCompleteHorizontalItem(context: Activity?, itemView: View, type: Int) : LayoutContainer {
    /**
     * Returns the mutable view field, so reassigning view also changes the container that
     * LayoutContainer uses.
     */
    override val containerView: View?
        get() = view
    var view :View? = itemView
    var type :Int? = type
    var context : Activity? = context
    var llExaminationComplete :LinearLayout? = view?.findViewById<View>(R.id.llExaminationComplete) as LinearLayout?
    private var tvExaminationCompleteHorizontalContent : TextView? = view?.findViewById<View>(R.id.tvExaminationCompleteHorizontalContent) as TextView?

    fun setExaminationCompleteHorizontalItem(content: String){
        tvExaminationCompleteHorizontalContent?.text = content
     }

    fun setExaminationCompleteHorizontalItem(content: String,textWidth:Float){
        tvExaminationCompleteHorizontalContent?.text=content
        tvExaminationCompleteHorizontalContent?.apply {
            layoutParams = layoutParams?.apply {
                // The width is truncated to whole pixels (120.9f becomes 120), and it is applied
                // only when the label already has layout params.
                width = textWidth.toInt()
            }
        }
    }

}
