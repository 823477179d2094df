/*
 * Fills one home-screen progress row from a ListBean, showing a label, an icon and a completion
 * percentage. The constructor looks up the row's three views once, and setProgressItem then writes
 * the data into them. The label and icon depend on actionPackageType, and the percentage comes
 * from the finish time divided by the package duration. The percentage text is gray at exactly 100
 * and black otherwise.
 */
package com.tortezo.qykf.model.home

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.tortezo.qykf.R
import com.tortezo.qykf.common.response.ListBean
import com.tortezo.qykf.common.utils.NumberFormatUtils

import kotlinx.android.extensions.LayoutContainer

class HomeProgressItem (context: Activity?, itemView: View) :
    LayoutContainer {
    var ivHomeProgressImg :ImageView? = null
    var tvHomeProgressName :TextView? = null
    var tvHomeProgressProgress :TextView? = null
    var view :View ?= null
    var context:Activity?=null

    /**
     * If an id is missing, findViewById yields null, and the safe calls below then skip that view.
     */
    init {
        view = itemView
        this.context = context
        ivHomeProgressImg = itemView?.findViewById(R.id.ivHomeProgressImg)
        tvHomeProgressName = view?.findViewById(R.id.tvHomeProgressName)
        tvHomeProgressProgress = view?.findViewById(R.id.tvHomeProgressProgress)
    }


    override val containerView: View?
        get() = view

    public fun setProgressItem(listBean:ListBean){
        var actionPackageType = listBean.actionPackageType
        // The when has no else branch, so a type outside 1–4 leaves the label and icon as they
        // were.
        when (actionPackageType) {
            1 -> {
                tvHomeProgressName?.setText("基础")
                ivHomeProgressImg?.setImageResource(R.mipmap.icon_home_progress)
            }
            2 -> {
                tvHomeProgressName?.setText("活动度")
                ivHomeProgressImg?.setImageResource(R.mipmap.icon_progress_activity)
            }
            3 -> {
                tvHomeProgressName?.setText("肌力")
                ivHomeProgressImg?.setImageResource(R.mipmap.icon_progress_muscle)
            }
            4 -> {
                tvHomeProgressName?.setText("综合")
                ivHomeProgressImg?.setImageResource(R.mipmap.icon_progress_comprehensive)
            }
        }
        // With finish time 30 and duration 120, div receives "3000" and "120" with scale 0. A null
        // finish time is sent as the text "null".
        val actionFinishTime = listBean.actionFinishTime
        // Finished time as a whole-number percentage of the package duration
        var s = NumberFormatUtils.div((actionFinishTime?.toInt()?.times(100)).toString(),listBean.actionPackageDuration.toString(),0);
        tvHomeProgressProgress?.setText(s + "%")
        // Only an exact 100 turns gray, and a value above 100 stays black. s.toInt() throws if s
        // is not a plain integer.
        if (s.toInt()==100){
            // With a null context, color is null and the text color is left unchanged.
            var color = context?.getResources()?.getColor(R.color.color_A2A2A2)
            if (color != null) tvHomeProgressProgress?.setTextColor(color)
        }else{
            var color = context?.getResources()?.getColor(R.color.black)
            if (color != null) tvHomeProgressProgress?.setTextColor(color)
        }

    }



}
