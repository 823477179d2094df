/*
 * Binds one Result per chart column: it sets a date label from DateTimeUtils.getMonthDay, then
 * shows the affected-side and unaffected-side values. When both values are present, the larger one
 * goes in tvBigValue and the smaller one in tvValue. The detail bar's height is proportional to
 * their difference, and the value block is positioned once tvBigValue has been laid out. When only
 * one value is present, that value is shown alone and its block is placed at once.
 */
package com.tortezo.qykf.model.examinationcomplete

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.android.chubei.common.utils.dp
import com.tortezo.qykf.R
import com.tortezo.qykf.common.adapter.CommonAdapter
import com.tortezo.qykf.common.adapter.CommonViewHolder
import com.tortezo.qykf.common.response.Result
import com.tortezo.qykf.common.utils.DateTimeUtils
import com.tortezo.qykf.common.utils.NumberFormatUtils

/**
 * viewHeight is the column's height in pixels and maxValue is the value that maps to full scale;
 * each proportion in bindData is a value divided by maxValue.
 */
class ExaminationCompleteAdapter(context: Context?, dataList: List<Result>?, private val viewHeight: Int, private val maxValue: Int, layoutId: Int) : CommonAdapter<Result>(context, dataList, layoutId) {
    @SuppressLint("SetTextI18n")
    override fun bindData(holder: CommonViewHolder?, data: Result?, position: Int) {
        val tvContent = holder?.getView<TextView>(R.id.tvExaminationCompleteVerticalContent)
        val tvValue = holder?.getView<TextView>(R.id.tvExaminationCompleteValue)
        val viewDetail = holder?.getView<View>(R.id.viewExaminationDetail)
        val tvBigValue = holder?.getView<TextView>(R.id.tvExaminationCompleteBigValue)
        val llValue = holder?.getView<LinearLayout>(R.id.llExaminationCompleteValue)
        tvContent?.text = DateTimeUtils.getMonthDay(data?.date?:0)
        // Hidden on every bind; only the both-sides branch makes it visible again.
        tvBigValue?.visibility=View.GONE
        var postViewValue = ""
        var usualViewValuePost = ""
        //痉挛患侧结果
        val affectedSideResultValue = data?.affectedSideResult
        //痉挛健侧结果
        val unAffectedSideResultValue = data?.unAffectedSideResult
        // Holds the larger (or only) value as a string; it is later divided by maxValue to place
        // the value block vertically.
        var max: String? = ""
        // If either side is missing, only the side that is present is shown and placed. No
        // difference bar is sized.
        if(affectedSideResultValue.isNullOrEmpty()||unAffectedSideResultValue.isNullOrEmpty()){
            //存在一个为空值无需显示两个值
            //显示最大值
            val singleValue = if (affectedSideResultValue.isNullOrEmpty() && !unAffectedSideResultValue.isNullOrEmpty()) unAffectedSideResultValue else affectedSideResultValue
            max = singleValue
            tvValue?.text = singleValue?.toDouble()?.toInt().toString()
        }else{
            //显示最小值和最大值的差值
            tvBigValue?.visibility=View.VISIBLE
            val affectedSideResult = data?.affectedSideResult?.toDouble()?:0.0
            val unAffectedSideResult = data?.unAffectedSideResult?.toDouble()?:0.0
            var fact = 0.0
            // Equal values take this branch, so fact becomes 0 and the detail bar gets height 0.
            if (affectedSideResult>=unAffectedSideResult){
                postViewValue = data?.affectedSideResult?:""
                usualViewValuePost = data?.unAffectedSideResult?:""
                max = data?.affectedSideResult.toString()
                tvBigValue?.text=data?.affectedSideResult?.toDouble()?.toInt().toString()
                tvValue?.text=data?.unAffectedSideResult?.toDouble()?.toInt().toString()
                // fact is the larger value minus the smaller one; for example, 7 and 3 give 4.
                fact = NumberFormatUtils.sub(postViewValue, usualViewValuePost)

            }else{
                max = data?.unAffectedSideResult.toString()
                postViewValue = data?.unAffectedSideResult?:""
                usualViewValuePost = data?.affectedSideResult?:""
                tvBigValue?.text=data?.unAffectedSideResult?.toDouble()?.toInt().toString()
                tvValue?.text=data?.affectedSideResult?.toDouble()?.toInt().toString()
                fact = NumberFormatUtils.sub(postViewValue, usualViewValuePost)
            }
            viewDetail?.apply {
                layoutParams = layoutParams?.apply {
                    // Bar height is (viewHeight − 60dp) × fact / maxValue. For example, with
                    // viewHeight 520 px, 60dp = 120 px, fact 4 and maxValue 10, the height is 400
                    // × 0.4 = 160 px.
                    val max1 = viewHeight - 60.dp.toFloat()
                    val min1 = NumberFormatUtils.div(fact.toString(),maxValue.toString(),3) .toFloat()
                    height = (max1*min1).toInt()
                }
            }
            // Deferred with post so that tvBigValue.height has been measured; run earlier, it
            // could read 0 and misplace the block.
            tvBigValue?.post {
                llValue?.apply {
                    // The cast requires llValue's parent to be a LinearLayout; any other parent
                    // throws ClassCastException.
                    layoutParams = layoutParams?.apply {
                        (this as LinearLayout.LayoutParams).apply {
                            // The top margin is (viewHeight − 30dp − tvBigValue's height) −
                            // (viewHeight − 60dp) × max / maxValue, so the block rises as the
                            // larger value grows and leaves room for the big label.
                            val max1 = viewHeight - 30.dp - tvBigValue.height.toFloat()
                            val min1 =(viewHeight - 60.dp)*(NumberFormatUtils.div(max,maxValue.toString(),3) .toFloat())
                            topMargin = ((max1-min1).toInt())
                        }
                    }
                }
            }
            // Returning here skips the single-value placement below, whose 40dp formula does not
            // account for tvBigValue.
            return
        }
        llValue?.apply {
            layoutParams = layoutParams?.apply {
                (this as LinearLayout.LayoutParams).apply {
                    // For a single value: with viewHeight 520 px, 40dp = 80 px, 60dp = 120 px and
                    // value 5 of maxValue 10, topMargin = 440 − 400 × 0.5 = 240 px.
                    val max1 = viewHeight - 40.dp.toFloat()
                    val min1 =(viewHeight - 60.dp)*(NumberFormatUtils.div(max,maxValue.toString(),3).toFloat())
                    topMargin = ((max1-min1).toInt())
                }
            }
        }
    }


}
