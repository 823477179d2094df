/*
 * Shows the results of a finished examination as a bar chart with a labelled vertical axis. In
 * bindView the activity wires its four click targets and asks the presenter for statistics by
 * collectionId. The result arrives in showExaminationComplete, which stores the bean and calls
 * setTemperatureView. That method picks an axis scale from the item's nowType and its largest
 * result, and adds one label row per axis step. After layout, it sizes the recycler view to the
 * axis and gives the adapter that height and the scale maximum. Each click opens the next or
 * repeated examination, or goes home, and then finishes the screen.
 */
package com.tortezo.qykf.model.examinationcomplete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.tortezo.qykf.App
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.ExaminationCompleteBean
import com.tortezo.qykf.common.response.ExaminationListBean
import com.tortezo.qykf.common.response.Result
import com.tortezo.qykf.common.utils.RouterHelper
import com.tortezo.qykf.model.home.HomeFragment

@Route(path = ExaminationCompleteActivity.ROUTE_PATH)
class ExaminationCompleteActivity : BaseKtMvpActivity<ExaminationCompleteContract.View, ExaminationCompletePresenter>(), ExaminationCompleteContract.View, View.OnClickListener{

    // Filled from the "actionPackageId" extra by the ARouter syringe
    @JvmField
    var collectionId: String? = null
    /**
     * Created only once, inside the posted layout block, because of the null check there.
     */
    var examinationCompleteAdapter: ExaminationCompleteAdapter? = null
    /**
     * Stays null until a bean with a non-null item arrives. The next and reset handlers return
     * early while it is null.
     */
    private var examinationCompleteBean: ExaminationCompleteBean? = null
    /**
     * Axis labels from top to bottom, such as 40, 30, 20, 10, 0 for temperatures. Code in this
     * class only appends to the list.
     */
    var temperatureList: MutableList<Int>? = mutableListOf()
    /**
     * Top of the chosen scale, passed to the adapter. It stays 0 when nowType matches no case.
     */
    var maxValue: Int? = 0

    override fun bindView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<TextView>(R.id.tvExaminationCompleteHome).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivExaminationCompleteNext).setOnClickListener(this)
        findViewById<TextView>(R.id.tvExaminationCompleteReset).setOnClickListener(this)
        // A null collectionId is sent as an empty string.
        presenter!!.patientCollectionStatisticAfterAction(collectionId?: "")
    }

    override fun createPresenter(): ExaminationCompletePresenter {
        return ExaminationCompletePresenter()
    }

    /**
     * A bean whose item is null is ignored completely, so the screen keeps its current state.
     */
    override fun showExaminationComplete(examinationCompleteBean: ExaminationCompleteBean) {
        if (examinationCompleteBean.item == null) return
        this.examinationCompleteBean = examinationCompleteBean
        // The next button is only ever made visible here, so any other visibility comes from the
        // layout.
        if (!examinationCompleteBean.item?.afterType.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.ivExaminationCompleteNext).visibility = View.VISIBLE
        }
        setTemperatureView()
    }
    /**
     * Returns the largest affected-side or unaffected-side value over all rows. Null rows and null
     * values count as 0.0, and an empty list gives 0.0. For example, affected values 30 and 72
     * with unaffected values 45 and null give 72.0.
     */
    private fun getMax(resultList: List<Result?>?): Double {
        var maxValue = resultList?.getOrNull(0)?.affectedSideResult?.toDouble() ?: 0.0
        resultList?.forEach {
            val rightMaxValue = it?.affectedSideResult?.toDouble() ?: 0.0
            if (rightMaxValue > maxValue) {
                maxValue = it?.affectedSideResult?.toDouble() ?: 0.0
            }
        }
        resultList?.forEach {
            val rightMaxValue = it?.unAffectedSideResult?.toDouble() ?: 0.0
            if (rightMaxValue > maxValue) {
                maxValue = it?.unAffectedSideResult?.toDouble() ?: 0.0
            }
        }
        return maxValue
    }

    private fun setTemperatureView() {
        // Any other nowType, or a null one, adds no labels and leaves maxValue unchanged.
        when (examinationCompleteBean?.item?.nowType) {
            "PERIMETER" -> {
                // The two conditions are exclusive. A maximum of 60 or less gives a 0 to 60 scale
                // in steps of 10 (seven labels). A maximum of 72 gives 0 to 100 in steps of 20.
                if (getMax(examinationCompleteBean?.item?.results ?: mutableListOf()) <= 60) {
                    maxValue = 60
                    temperatureList?.add(60)
                    temperatureList?.add(50)
                    temperatureList?.add(40)
                    temperatureList?.add(30)
                    temperatureList?.add(20)
                    temperatureList?.add(10)
                    temperatureList?.add(0)
                }
                if (getMax(examinationCompleteBean?.item?.results ?: mutableListOf()) > 60) {
                    maxValue = 100
                    temperatureList?.add(100)
                    temperatureList?.add(80)
                    temperatureList?.add(60)
                    temperatureList?.add(40)
                    temperatureList?.add(20)
                    temperatureList?.add(0)
                }
            }
            "BODY_TEMPERATURE", "SKIN_TEMPERATURE" -> {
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
                // The buckets are up to 100, then above 100 up to 120, above 120 up to 150, and
                // above 150 up to 180. For example, a maximum of 135 gives 150, 120, 90, 60, 30,
                // 0. A maximum above 180 matches no bucket and adds no labels.
                if (getMax(examinationCompleteBean?.item?.results ?: mutableListOf()) <= 100) {
                    maxValue = 100
                    temperatureList?.add(100)
                    temperatureList?.add(80)
                    temperatureList?.add(60)
                    temperatureList?.add(40)
                    temperatureList?.add(20)
                    temperatureList?.add(0)
                }
                if (getMax(examinationCompleteBean?.item?.results ?: mutableListOf()) <= 120 && getMax(
                        examinationCompleteBean?.item?.results ?: mutableListOf()) > 100) {
                    maxValue = 120
                    temperatureList?.add(120)
                    temperatureList?.add(100)
                    temperatureList?.add(80)
                    temperatureList?.add(60)
                    temperatureList?.add(40)
                    temperatureList?.add(20)
                    temperatureList?.add(0)
                }
                if (getMax(examinationCompleteBean?.item?.results ?: mutableListOf()) <= 150 && getMax(
                        examinationCompleteBean?.item?.results ?: mutableListOf()) > 120) {
                    maxValue = 150
                    temperatureList?.add(150)
                    temperatureList?.add(120)
                    temperatureList?.add(90)
                    temperatureList?.add(60)
                    temperatureList?.add(30)
                    temperatureList?.add(0)
                }
                if (getMax(examinationCompleteBean?.item?.results ?: mutableListOf()) <= 180 && getMax(
                        examinationCompleteBean?.item?.results ?: mutableListOf()) > 150) {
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
        // Inflates one row per label and shows the value followed by the item's unit.
        temperatureList?.forEach {
            val view = LayoutInflater.from(App.getApp()).inflate(R.layout.item_examination_complete_horizontal, null)
            val examinationCompleteHorizontalItem = ExaminationCompleteHorizontalItem(this, view, 0)
            examinationCompleteHorizontalItem.setExaminationCompleteHorizontalItem("$it${examinationCompleteBean?.item?.unit}")
            findViewById<LinearLayout>(R.id.llExaminationCompleteHorizontal).addView(view)
        }
        // Posting waits until the label rows are laid out, so the container has its measured
        // height rather than 0.
        findViewById<LinearLayout>(R.id.llExaminationCompleteHorizontal)?.post {
            if (findViewById<XRecyclerView>(R.id.xRecyclerView) != null) {
                // The recycler view gets the same height as the axis, so the bars and the labels
                // share one vertical extent.
                findViewById<XRecyclerView>(R.id.xRecyclerView).layoutParams = findViewById<XRecyclerView>(R.id.xRecyclerView).layoutParams?.apply {
                    height = findViewById<LinearLayout>(R.id.llExaminationCompleteHorizontal)?.height ?: 0
                }
            }
            // Each result gets its own column, so all bars sit in one row. The value is coerced to
            // at least 1 because GridLayoutManager rejects a span count below 1.
            findViewById<XRecyclerView>(R.id.xRecyclerView).layoutManager = GridLayoutManager(this, (examinationCompleteBean?.item?.results?.size ?: 0).coerceAtLeast(1))
            findViewById<XRecyclerView>(R.id.xRecyclerView).setLoadingMoreEnabled(false)
            findViewById<XRecyclerView>(R.id.xRecyclerView).setPullRefreshEnabled(false)
            // The adapter receives the measured axis height and the scale maximum along with the
            // results.
            if (examinationCompleteAdapter == null) {
                examinationCompleteAdapter = ExaminationCompleteAdapter(this,
                        examinationCompleteBean?.item?.results,
                        findViewById<LinearLayout>(R.id.llExaminationCompleteHorizontal)?.height ?: 0,
                        maxValue?: 0,
                        R.layout.item_examination_complete_vertical)
                findViewById<XRecyclerView>(R.id.xRecyclerView).adapter = examinationCompleteAdapter
            }
        }
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    override fun getContentViewLayout(): Int {
        return R.layout.activity_examination_complete
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.tvExaminationCompleteHome -> HomeFragment.onDestroyFinish.modify(0)
            R.id.ivExaminationCompleteNext -> {     // 下一流程
                // This return also skips finish(), so the screen stays open when no data has
                // arrived.
                if (examinationCompleteBean == null) return
                // Opens the follow-up examination using the after collection id and the after
                // type.
                RouterHelper.openExaminationDetailActivity(this, ExaminationListBean(examinationCompleteBean!!.item?.afterCollectionId, "", examinationCompleteBean!!.item?.afterType, examinationCompleteBean!!.item?.name, ""))
            }
            R.id.tvExaminationCompleteReset -> {    // 再次评估
                if (examinationCompleteBean == null) return
                // Opens the same examination again using the current collection id and type, with
                // nowType also passed as the last argument.
                RouterHelper.openExaminationDetailActivity(this, ExaminationListBean(examinationCompleteBean!!.item?.nowCollectionId, "", examinationCompleteBean!!.item?.nowType, examinationCompleteBean!!.item?.name, examinationCompleteBean!!.item?.nowType))
            }
        }
        // Runs for every click that reaches it, including the back arrow and any unmatched id.
        finish()
    }
    companion object {
        const val ROUTE_PATH = "/examinationComplete/ExaminationCompleteActivity"
    }
}
