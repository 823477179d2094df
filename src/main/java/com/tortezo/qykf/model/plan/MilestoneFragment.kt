/*
 * Shows one milestone record as a row of inflated title items with a three-line chart below it.
 * getInstance stores the record on the field, and bindView later sets up the chart and passes that
 * record to showMilestone. showMilestone rebuilds the title row, resizes the chart to the row's
 * width after layout, and hands the list to setData. setData turns the list into three line series
 * that share the same x positions as the title items, so item i sits above point x = i.
 */
package com.tortezo.qykf.model.plan

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.android.chubei.common.utils.dp
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.ColorTemplate
import com.tortezo.qykf.App
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpFragment
import com.tortezo.qykf.common.response.ActionBean
import com.tortezo.qykf.common.response.CaseBean
import com.tortezo.qykf.common.response.MilestoneBean
import com.tortezo.qykf.common.response.MilestoneListBean
import kotlinx.android.synthetic.main.fragment_milestone.*

class MilestoneFragment : BaseKtMvpFragment<PlanContract.View, PlanPresenter>() , PlanContract.View ,
    View.OnClickListener, OnChartValueSelectedListener{
    // Set only by getInstance before the fragment is attached, and read once in bindView; when it
    // is null, showMilestone clears the row and gives the chart no data.
    var milestoneBean: MilestoneBean? = null

    override fun createPresenter(context: Context): PlanPresenter {
        return PlanPresenter()
    }

    override fun bindView(root: View?) {
        // Touch is switched off, so the chart is a static picture and the drag, scale and pinch
        // settings below have no user-visible effect.
        lineChart.setOnChartValueSelectedListener(this)
        // Zero top and bottom offsets with 20dp left and 15dp right let the lines span nearly the
        // whole width, lining up with the title row above.
        lineChart.setViewPortOffsets(20.dp.toFloat(), 0f, 15.dp.toFloat(), 0f)
        lineChart.description.isEnabled = false
        lineChart.setTouchEnabled(false)
        lineChart.dragDecelerationFrictionCoef = 0.9f
        lineChart.isDragEnabled = false
        lineChart.setScaleEnabled(false)
        lineChart.setDrawGridBackground(false)
        lineChart.isHighlightPerDragEnabled = false
        lineChart.setPinchZoom(false)
        lineChart.setBackgroundColor(Color.WHITE)
        // Draws the series left to right over 1500 ms.
        lineChart.animateX(1500)
        // The legend, axis labels and chart background are all white, and the x labels have size
        // 0, so only the coloured lines stand out.
        val l: Legend = lineChart.legend
        l.form = Legend.LegendForm.EMPTY
        l.textSize = 11f
        l.textColor = Color.WHITE
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        val xAxis: XAxis = lineChart.xAxis
        xAxis.textSize = 0f
        xAxis.textColor = Color.WHITE
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        val leftAxis: YAxis = lineChart.axisLeft
        leftAxis.textColor = Color.WHITE
        // All three data sets use the left axis, so this fixed 0 to 200 range sets the vertical
        // scale; the right axis range only affects its own labels.
        leftAxis.axisMaximum = 200f
        leftAxis.axisMinimum = 0f
        leftAxis.setDrawGridLines(false)
        leftAxis.isGranularityEnabled = false
        val rightAxis: YAxis = lineChart.axisRight
        rightAxis.textColor = Color.WHITE
        rightAxis.axisMaximum = 900f
        rightAxis.axisMinimum = -200f
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawZeroLine(false)
        rightAxis.isGranularityEnabled = false
        // Called here because it touches the synthetic views, which exist only once the layout is
        // bound.
        showMilestone(milestoneBean)
    }

    override fun onClick(v: View?) {

    }

    override fun showUpdateCase(type: Int, content: String) {
        TODO("Not yet implemented")
    }

    override fun showNowCase(userInfoBean: CaseBean) {
        TODO("Not yet implemented")
    }

    override fun showAction(actionBean: ActionBean) {
        TODO("Not yet implemented")
    }

    override fun showDialog(actionBean: ActionBean) {
        TODO("Not yet implemented")
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    override fun showMilestone(milestoneBean: MilestoneBean?) {
        // Cleared first so a repeated call replaces the title items instead of appending a second
        // set.
        llActionTitle.removeAllViews();
        milestoneBean?.let {
            // One title view per list entry; the index passed to the item matches the x value
            // setData gives that entry.
            it.list?.forEachIndexed { index, data ->
                var view = LayoutInflater.from(App.app).inflate(R.layout.item_action_title, null)
                ActionTitleItem(activity as Activity, view).apply {
                    setActionItem(index, data)
                }
                llActionTitle?.addView(view)
            }
        }

        // size the chart to the width of the title row once it has been laid out
        llActionTitle?.post {
            lineChart?.let {
                // The same params object is changed and then set again, which makes the chart
                // request a new layout with the width the row received.
                var params = lineChart?.layoutParams
                params?.width = llActionTitle.width
                it.layoutParams = params;
            }

        }
        milestoneBean?.let {
            // A null list skips setData; an empty list still reaches it and yields three empty
            // series.
            it.list?.let {
                setData(it)
            }
        }
    }
    // Makes three passes over the list, one per field, producing points (index, value), where a
    // null element or field becomes 0. For example, active values 10, null, 40 give (0,10), (1,0),
    // (2,40). The cast needs a non-null list, which the only caller guarantees.
    private fun setData(list: List<MilestoneListBean>?) {
        var values1: ArrayList<Entry> = ArrayList()
        var i = 0
        while (i < (list?.size as Int)) {
            values1.add(Entry(i.toFloat(), (list?.get(i)?.active ?: 0).toFloat()))
            i++
        }
        var values2: ArrayList<Entry> = ArrayList()
        var j = 0
        while (j < (list?.size as Int)) {
            values2.add(Entry(j.toFloat(), (list?.get(j)?.bear ?: 0).toFloat()))
            j++
        }
        var values3: ArrayList<Entry> = ArrayList()
        var k = 0
        while (k < (list?.size as Int)) {
            values3.add(Entry(k.toFloat(), (list?.get(k)?.passive ?: 0).toFloat()))
            k++
        }
        // Orange series built from the active values.
        val set1 = LineDataSet(values1, "DataSet 1")
        set1.axisDependency = YAxis.AxisDependency.LEFT
        set1.color = Color.parseColor("#FF6400")
        set1.setCircleColor(Color.WHITE)
        set1.setDrawCircles(false)
        set1.lineWidth = 2f
        set1.circleRadius = 3f
        set1.fillAlpha = 65
        set1.fillColor = Color.WHITE
        set1.highLightColor = Color.rgb(255, 255, 255)
        set1.setDrawCircleHole(false)
        // Pink series built from the bear values.
        val set2 = LineDataSet(values2, "DataSet 2")
        set2.axisDependency = YAxis.AxisDependency.LEFT
        set2.color = Color.parseColor("#FFB4F0")
        set2.setCircleColor(Color.WHITE)
        set2.setDrawCircles(false)
        set2.lineWidth = 2f
        set2.circleRadius = 3f
        set2.fillAlpha = 65
        set2.fillColor = Color.WHITE
        set2.setDrawCircleHole(false)
        set2.highLightColor = Color.rgb(255, 255, 255)
        // Blue series built from the passive values, with an empty legend label.
        val set3 = LineDataSet(values3, "")
        set3.axisDependency = YAxis.AxisDependency.LEFT
        set3.color = Color.parseColor("#3178F9")
        set3.setCircleColor(Color.WHITE)
        set3.setDrawCircles(false)
        set3.lineWidth = 2f
        set3.circleRadius = 3f
        set3.fillAlpha = 65
        set3.fillColor = ColorTemplate.colorWithAlpha(Color.WHITE, 200)
        set3.setDrawCircleHole(false)
        set3.highLightColor = Color.rgb(255, 255, 255)
        val dataSets: ArrayList<ILineDataSet> = ArrayList<ILineDataSet>()
        dataSets.add(set1) // add the data sets
        dataSets.add(set2) // add the data sets
        dataSets.add(set3) // add the data sets

        // create a data object with the data sets
        val data = LineData(dataSets)

        // set data
        data.setValueTextColor(Color.BLACK)
        data.setValueTextSize(10f)

        lineChart.data = data
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_milestone
    }
    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    override fun onNothingSelected() {
    }

    companion object {
        /**
         * Keeps the record in a plain field rather than in fragment arguments.
         */
        fun getInstance(milestoneBean: MilestoneBean): MilestoneFragment {
            var fragment = MilestoneFragment()
            fragment.milestoneBean = milestoneBean
            return fragment
        }
    }

}
