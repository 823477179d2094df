/*
 * Wraps one column of the horizontal completion history chart. The constructor looks up the child
 * views once. setHistoryCompleteHorizontalItem then fills them from a Chart: it shows the value in
 * whole minutes and sizes the column to the given height and one seventh of the free width. After
 * layout, it moves the value block with a top margin, so a larger value sits higher relative to
 * maxValue. The move has to wait for post because it reads the measured height of the value label.
 */
package com.tortezo.qykf.model.my

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.android.chubei.common.utils.getDp
import com.tortezo.qykf.R
import com.tortezo.qykf.common.response.Chart
import com.tortezo.qykf.common.utils.DateTimeUtils
import com.tortezo.qykf.common.utils.NumberFormatUtils
import com.tortezo.qykf.common.utils.ScreenUtils
import kotlinx.android.extensions.LayoutContainer

class HistoryCompleteHorizontalItem(
    context: Activity?,
    itemView: View,
    type: Int
) :
    LayoutContainer {
    var view: View? = null
    var type: Int? = 0
    var context: Activity?

    private var tvExaminationCompleteVerticalContent: TextView?=null
    private var tvExaminationCompleteValue: TextView?=null
    private var viewExaminationDetail: View?=null
    private var tvExaminationCompleteBigValue:TextView?=null
    private var llExaminationCompleteValue:LinearLayout?=null
    var llExaminationHistoryComplete: LinearLayout?=null

    /**
     * The view is assigned first because every lookup below goes through it.
     */
    init {
        this.view = itemView
        this.context=context
        tvExaminationCompleteVerticalContent=view?.findViewById<TextView>(R.id.tvExaminationCompleteVerticalContent)
        tvExaminationCompleteValue=view?.findViewById<TextView>(R.id.tvExaminationCompleteValue)
        viewExaminationDetail=view?.findViewById<View>(R.id.viewExaminationDetail)
        tvExaminationCompleteBigValue=view?.findViewById<TextView>(R.id.tvExaminationCompleteBigValue)
        llExaminationCompleteValue=view?.findViewById<LinearLayout>(R.id.llExaminationCompleteValue)
        llExaminationHistoryComplete=view?.findViewById<LinearLayout>(R.id.llExaminationHistoryComplete)
    }

    /**
     * LayoutContainer reads this view when it resolves synthetic view references.
     */
    override val containerView: View?
        get() = view

    /**
     * For example, res 125 divided by "60" at scale 2 gives 2.08, and the ceiling turns it into
     * "3".
     */
    fun setHistoryCompleteHorizontalItem(chart: Chart, viewHeight:Int,maxValue:Int,textWidth:Float){
        // value is shown in minutes, rounded up
        tvExaminationCompleteBigValue?.text = Math.ceil(NumberFormatUtils.div(
            chart.res.toString(),
            "60",2).toDouble()).toInt().toString()

        // This class makes the label visible, while HistoryChartCompleteAdapter hides it.
        tvExaminationCompleteBigValue?.visibility=View.VISIBLE

        llExaminationHistoryComplete?.layoutParams =
            llExaminationHistoryComplete?.layoutParams?.apply {
                // The text width is taken off as well as 74.getDp(). For example, 1080 - 222 - 60
                // = 798, and 798 / 7 gives a width of 114.
                width =  (ScreenUtils.getScreenWidth(context) -74.getDp() - textWidth.toInt())/ 7
                height=viewHeight
            }
        //设置数据
        tvExaminationCompleteVerticalContent?.text = DateTimeUtils.getMonthDay(chart.date)
        // The label's height is only known after layout, so the margin is computed in a posted
        // runnable.
        tvExaminationCompleteBigValue?.post {
            llExaminationCompleteValue?.apply {
                layoutParams = (layoutParams as LinearLayout.LayoutParams?)?.apply {
                    // The margin is (viewHeight - 40.getDp() - labelHeight) - (viewHeight -
                    // 60.getDp()) * shown / maxValue. For example, with viewHeight 600, 40dp =
                    // 120, 60dp = 180, label height 50, shown 3 and max 10: 430 - 420 * 0.3 = 304.
                    // The ratio comes from the rounded minutes in the label text, not from
                    // chart.res.
                    topMargin = ((viewHeight - 40.getDp())-tvExaminationCompleteBigValue?.height!!)
                        .toFloat()
                        .minus((viewHeight - 60.getDp())*NumberFormatUtils.div(tvExaminationCompleteBigValue?.text.toString(),maxValue.toString(),3).toFloat())
                        .toInt()
                }
            }
        }

    }
}
