/*
 * Binds one history entry to an already inflated item view, looks up its child views once in the
 * constructor, and forwards taps on the "more" row and the expand arrow to two callbacks set by
 * the owner. The owner calls setHistoryExamination to fill the summary row, setExpandStatus to
 * show or hide the chart area, and setTemperatureView to build the chart. The chart path picks an
 * axis scale from the measurement type and the largest result, then inflates one label row per
 * tick into the axis container. After layout, it sizes the recycler view to the axis height and
 * hands the results, that height and the scale maximum to the adapter.
 */
package com.tortezo.qykf.model.my

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.tortezo.qykf.App
import com.tortezo.qykf.R
import com.tortezo.qykf.common.response.ExaminationCompleteBean
import com.tortezo.qykf.common.response.Result
import com.tortezo.qykf.common.response.ScaleBean
import com.tortezo.qykf.common.utils.DateTimeUtils
import com.tortezo.qykf.model.examinationcomplete.ExaminationCompleteAdapter
import com.tortezo.qykf.model.examinationcomplete.ExaminationCompleteHorizontalItem
import kotlinx.android.extensions.LayoutContainer

/**
 * Holds view references and chart state for one item; the context is passed on to the row helpers,
 * the grid layout manager and the adapter.
 */
class HistoryExaminationItem(context: Activity?, itemView: View) : LayoutContainer {
    var view: View? = itemView
    var context: Activity?
    private var llHistoryExaminationCompleteHorizontal: LinearLayout? = null
    /**
     * Public so the owner can reach these views directly as well as through the methods below.
     */
    var ivHistoryExpand: ImageView? = null
    var llHistoryExaminationMore: LinearLayout? = null
    private var llHistoryExaminationData: LinearLayout? = null
    private var tvHistoryExaminationTitle: TextView? = null
    var tvHistoryExaminationTime: TextView? = null
    var tvHistoryExaminationResult: TextView? = null
    var tvRehabilitationNoData: TextView? = null
    private var flRehabilitationHistoryExamination: FrameLayout? = null

    //了解更多
    var mOnClickListener: (() -> Unit)? = null

    /**
     * Invoked when the expand arrow is tapped; the owner decides the new state and calls
     * setExpandStatus.
     */
    var mOnExpandListener: (() -> Unit)? = null

    private var examinationCompleteBean: ExaminationCompleteBean? = null
    var examinationCompleteAdapter: ExaminationCompleteAdapter? = null
    /**
     * Tick values for the axis, top to bottom; cleared and refilled on each chart build.
     */
    private var temperatureList: MutableList<Int>? = null
    private var xHistoryRecyclerView: XRecyclerView? = null
    /**
     * Top of the chosen scale, passed to the adapter; it is only reassigned when a band matches.
     */
    var maxValue: Int? = 0


    init {
        this.context = context
        tvRehabilitationNoData = itemView.findViewById(R.id.tvRehabilitationNoData)
        flRehabilitationHistoryExamination =
            view?.findViewById(R.id.flRehabilitationHistoryExamination)
        xHistoryRecyclerView = view?.findViewById(R.id.xHistoryRecyclerView)
        llHistoryExaminationCompleteHorizontal =
            view?.findViewById(R.id.llHistoryExaminationCompleteHorizontal)
        ivHistoryExpand = view?.findViewById(R.id.ivHistoryExpand)
        llHistoryExaminationData = view?.findViewById(R.id.llHistoryExaminationData)
        llHistoryExaminationMore = view?.findViewById(R.id.llHistoryExaminationMore)
        tvHistoryExaminationResult = view?.findViewById(R.id.tvHistoryExaminationResult)
        tvHistoryExaminationTitle = view?.findViewById(R.id.tvHistoryExaminationTitle)
        tvHistoryExaminationTime = view?.findViewById(R.id.tvHistoryExaminationTime)
        // Listeners read the callback fields at tap time, so callbacks set after construction
        // still take effect.
        llHistoryExaminationMore?.setOnClickListener {
            mOnClickListener?.invoke()
        }
        ivHistoryExpand?.setOnClickListener {
            mOnExpandListener?.invoke()
        }
        temperatureList = ArrayList()
        maxValue = 0
    }

    /**
     * Supplies the root view for the LayoutContainer lookup.
     */
    override val containerView: View?
        get() = view

    /**
     * Index 0 to 2 fills the data row; index 3 and above shows only the "see more" row. A negative
     * index also lands in the data branch. Both rows are hidden first so a recycled view never
     * shows both.
     */
    fun setHistoryExamination(index: Int, historyListBean: ScaleBean) {
        llHistoryExaminationMore?.visibility = View.GONE
        llHistoryExaminationData?.visibility = View.GONE
        if (index >= 3 && index != -1) {//大于3个，显示查看更多
            llHistoryExaminationMore?.visibility = View.VISIBLE
        } else {
            llHistoryExaminationData?.visibility = View.VISIBLE
            tvHistoryExaminationTitle?.text = historyListBean.collectionName
            // Result and unit are joined with no separator.
            tvHistoryExaminationResult?.text = "${historyListBean.result}${historyListBean.unit}"
            // A missing collection time is formatted as 0L.
            tvHistoryExaminationTime?.text =
                DateTimeUtils.getDateString(historyListBean.collectionTime ?: 0L)
        }
    }

    /**
     * Expanded shows the chart frame with the down icon; collapsed hides it and restores the arrow
     * icon.
     */
    fun setExpandStatus(isExpand: Boolean) {
        if (isExpand) {
            flRehabilitationHistoryExamination?.visibility = View.VISIBLE
            ivHistoryExpand?.setImageResource(R.mipmap.icon_history_down)
        } else {
            flRehabilitationHistoryExamination?.visibility = View.GONE
            ivHistoryExpand?.setImageResource(R.mipmap.icon_history_arrow)
        }

    }

    /**
     * Returns the largest value across both sides of all results, with null entries or values
     * counted as 0.0. For example, affected 30 and 55 with unaffected 70 gives 70. It starts from
     * the first element, so the caller only uses it once results are known to be non-empty.
     */
    private fun getMax(resultList: List<Result?>?): Double {
        var max: Double = resultList?.get(0)?.affectedSideResult?.toDouble() ?: 0.0
        resultList?.forEach {
            if ((it?.affectedSideResult?.toDouble() ?: 0.0) > max) {
                max = it?.affectedSideResult?.toDouble() ?: 0.0
            }
        }
        resultList?.forEach {
            if ((it?.unAffectedSideResult?.toDouble() ?: 0.0) > max) {
                max = it?.unAffectedSideResult?.toDouble() ?: 0.0
            }
        }
        return max

    }

    /**
     * When results are null or empty, only the no-data label is shown, and the axis rows and grid
     * from an earlier call are left as they were. Otherwise the method keeps the bean, rebuilds
     * the tick list and axis rows, and configures the grid after layout.
     */
    fun setTemperatureView(examinationCompleteBean: ExaminationCompleteBean) {
        if (examinationCompleteBean.item?.results.isNullOrEmpty()) {
            tvRehabilitationNoData?.visibility = View.VISIBLE
        } else {
            tvRehabilitationNoData?.visibility = View.GONE
            this.examinationCompleteBean = examinationCompleteBean
            temperatureList?.clear()
            // Any nowType not listed here adds no ticks, so the axis stays empty and maxValue
            // keeps its earlier value.
            when (examinationCompleteBean.item?.nowType) {
                "PERIMETER" -> {
                    // The perimeter bands are a maximum of 60 or less (a 60 to 0 scale in steps of
                    // 10) and a maximum above 60 up to 100 (a 100 to 0 scale in steps of 20).
                    if (getMax(examinationCompleteBean.item?.results
                            ?: arrayListOf()) <= 60.0
                    ) {
                        maxValue = 60
                        temperatureList?.add(60)
                        temperatureList?.add(50)
                        temperatureList?.add(40)
                        temperatureList?.add(30)
                        temperatureList?.add(20)
                        temperatureList?.add(10)
                        temperatureList?.add(0)
                    }
                    // The two conditions together select the 60 to 100 band. A maximum above 100
                    // matches neither block, so no ticks are added.
                    if (getMax(examinationCompleteBean.item?.results
                            ?: arrayListOf()) <= 100.0
                    ) {
                        if ((getMax(examinationCompleteBean.item?.results
                                ?: arrayListOf())) > 60.0
                        ) {
                            maxValue = 100
                            temperatureList?.add(100)
                            temperatureList?.add(80)
                            temperatureList?.add(60)
                            temperatureList?.add(40)
                            temperatureList?.add(20)
                            temperatureList?.add(0)
                        }
                    }
                }

                "SKIN_TEMPERATURE", "BODY_TEMPERATURE" -> {
                    maxValue = 40
                    temperatureList?.add(40)
                    temperatureList?.add(30)
                    temperatureList?.add(20)
                    temperatureList?.add(10)
                    temperatureList?.add(0)
                }

                "PAIN" -> {
                    maxValue = 10
                    temperatureList?.add(10)
                    temperatureList?.add(8)
                    temperatureList?.add(6)
                    temperatureList?.add(4)
                    temperatureList?.add(2)
                    temperatureList?.add(0)
                }

                "ANGLE" -> {
                    if (getMax(examinationCompleteBean.item?.results
                            ?: arrayListOf()) <= 100.0
                    ) {
                        maxValue = 100
                        temperatureList?.add(100)
                        temperatureList?.add(80)
                        temperatureList?.add(60)
                        temperatureList?.add(40)
                        temperatureList?.add(20)
                        temperatureList?.add(0)
                    }
                    if (getMax(examinationCompleteBean.item?.results
                            ?: arrayListOf()) <= 120.0
                    ) {
                        if ((getMax(examinationCompleteBean.item?.results
                                ?: arrayListOf())) > 100.0
                        ) {
                            maxValue = 120
                            temperatureList?.add(120)
                            temperatureList?.add(100)
                            temperatureList?.add(80)
                            temperatureList?.add(60)
                            temperatureList?.add(40)
                            temperatureList?.add(20)
                            temperatureList?.add(0)
                        }
                    }
                    if (getMax(examinationCompleteBean.item?.results
                            ?: arrayListOf()) <= 150.0
                    ) {
                        if ((getMax(examinationCompleteBean.item?.results
                                ?: arrayListOf())) > 120.0
                        ) {
                            maxValue = 150
                            temperatureList?.add(150)
                            temperatureList?.add(120)
                            temperatureList?.add(90)
                            temperatureList?.add(60)
                            temperatureList?.add(30)
                            temperatureList?.add(0)
                        }
                    }
                    if (getMax(examinationCompleteBean.item?.results
                            ?: arrayListOf()) <= 180.0
                    ) {
                        if ((getMax(examinationCompleteBean.item?.results
                                ?: arrayListOf())) > 150.0
                        ) {
                            maxValue = 180
                            temperatureList?.add(180)
                            temperatureList?.add(150)
                            temperatureList?.add(120)
                            temperatureList?.add(90)
                            temperatureList?.add(60)
                            temperatureList?.add(30)
                            temperatureList?.add(0)
                        }
                    }
                }
            }

            // Old rows are removed first so repeated calls do not stack axis labels.
            llHistoryExaminationCompleteHorizontal?.removeAllViews()
            temperatureList?.forEach {
                val view =
                    LayoutInflater.from(App.app)
                        .inflate(R.layout.item_examination_complete_horizontal, null)
                val itemView = ExaminationCompleteHorizontalItem(context, view, 1)
                // Each label is the tick value followed by the item unit, for example "40" plus
                // the unit.
                itemView.setExaminationCompleteHorizontalItem("${it}${examinationCompleteBean.item?.unit}")
                llHistoryExaminationCompleteHorizontal?.addView(view)
            }

            // Posted so it runs after the new rows are laid out, when the axis container reports
            // its real height. Read synchronously, that height could still be 0.
            llHistoryExaminationCompleteHorizontal?.post {
                val lastParams = xHistoryRecyclerView?.layoutParams
                // The grid is given the same height as the axis, so adapter bars line up with the
                // tick rows.
                lastParams?.height = llHistoryExaminationCompleteHorizontal?.height ?: 0
                xHistoryRecyclerView?.layoutParams = lastParams
                if (examinationCompleteBean.item?.results?.size == 0) {
                    return@post
                }
                // The span count equals the number of results, so every result gets one column in
                // a single row.
                xHistoryRecyclerView?.layoutManager = GridLayoutManager(
                    context,
                    examinationCompleteBean.item?.results?.size ?: 1
                )
                // The list is a fixed chart, so load-more and pull-to-refresh are turned off.
                xHistoryRecyclerView?.setLoadingMoreEnabled(false)
                xHistoryRecyclerView?.setPullRefreshEnabled(false)
                // The adapter receives the axis height and maxValue so it can scale each bar
                // against the same range as the labels.
                examinationCompleteAdapter = ExaminationCompleteAdapter(
                    context,
                    examinationCompleteBean.item?.results,
                    llHistoryExaminationCompleteHorizontal?.height ?: 0,
                    maxValue ?: 0,
                    R.layout.item_examination_complete_vertical
                )
                xHistoryRecyclerView?.adapter = examinationCompleteAdapter

            }
        }
    }


}
