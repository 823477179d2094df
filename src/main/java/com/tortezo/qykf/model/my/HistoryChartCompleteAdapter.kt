/*
 * Binds each Chart entry in the list to one column view. The column shows the entry's date as
 * month and day and hides the big value label. Its width is set to one seventh of the screen width
 * minus 64.getDp(), so seven columns fill a row. This is the plain column;
 * HistoryCompleteHorizontalItem also fills in the value and positions it.
 */
package com.tortezo.qykf.model.my

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.android.chubei.common.utils.getDp
import com.tortezo.qykf.R
import com.tortezo.qykf.common.adapter.CommonAdapter
import com.tortezo.qykf.common.adapter.CommonViewHolder
import com.tortezo.qykf.common.response.Chart
import com.tortezo.qykf.common.utils.DateTimeUtils
import com.tortezo.qykf.common.utils.ScreenUtils

class HistoryChartCompleteAdapter(
    context: Context,
    dataList: List<Chart>,
    private val viewHeight:Int,
    private val maxValue:Int,
    layoutId: Int
) :
    CommonAdapter<Chart>(
        context,
        dataList,
        layoutId
    ) {
    override fun bindData(holder: CommonViewHolder?, data: Chart?, position: Int) {
        //获取id控件
        val llExaminationHistoryComplete =
            holder?.getView<LinearLayout>(R.id.llExaminationHistoryComplete)
        val tvExaminationCompleteVerticalContent =
            holder?.getView<TextView>(R.id.tvExaminationCompleteVerticalContent)
        val tvExaminationCompleteValue = holder?.getView<TextView>(R.id.tvExaminationCompleteValue)
        val view = holder?.getView<View>(R.id.viewExaminationDetail)
        val tvExaminationCompleteBigValue = holder?.getView<TextView>(R.id.tvExaminationCompleteBigValue)
        val llExaminationCompleteValue=holder?.getView<LinearLayout>(R.id.llExaminationCompleteValue)
        //设置数据
        tvExaminationCompleteVerticalContent?.text = DateTimeUtils.getMonthDay(data?.date?:0L)
        tvExaminationCompleteBigValue?.visibility=View.GONE

        // The width uses integer division. For example, a screen width of 1080 with 64.getDp()
        // giving 192 yields 888 / 7 = 126, and the remainder is dropped. Assigning the params back
        // makes the view pick up the new width.
        llExaminationHistoryComplete?.layoutParams = llExaminationHistoryComplete?.layoutParams?.apply {
            width =  (ScreenUtils.getScreenWidth(context) - 64.getDp()) / 7
        }
    }

}
