/*
 * Shows a patient's rehabilitation history: cumulative day and minute totals, a grid of
 * per-category training times, up to four recent self-check and scale rows, and a bar chart drawn
 * against a rounded axis. bindView sends the presenter requests and subscribes to refresh signals,
 * and results come back through the MyContract.View callbacks below. showHistoryProgress creates
 * rehabilitationController, which showPatientProgress then appends to. showPatientHistoryList
 * fills historyExaminationItemList, which showExaminationComplete reads by index. showHistoryChart
 * sets temperatureList and maxValue before it lays out the bars.
 */
package com.tortezo.qykf.model.my

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortezo.qykf.App
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpFragment
import com.tortezo.qykf.common.response.Chart
import com.tortezo.qykf.common.response.ExaminationCompleteBean
import com.tortezo.qykf.common.response.HistoryChartBean
import com.tortezo.qykf.common.response.ListBean
import com.tortezo.qykf.common.response.PatientProgressBean
import com.tortezo.qykf.common.response.PatientSubpackageServiceBean
import com.tortezo.qykf.common.response.ScaleListBean
import com.tortezo.qykf.common.response.TodayTrainBean
import com.tortezo.qykf.common.rx.Output
import com.tortezo.qykf.common.utils.NumberFormatUtils
import com.tortezo.qykf.common.utils.RouterHelper
import com.tortezo.qykf.common.utils.ScreenUtils
import com.tortezo.qykf.model.examination.ExaminationActivity
import com.tortezo.qykf.model.examinationcomplete.ExaminationCompleteHorizontalItem
import com.tortezo.qykf.model.home.HomeFragment
import kotlinx.android.synthetic.main.fragment_history.*

/**
 * 历史训练
 */
class HistoryTrainFragment : BaseKtMvpFragment<MyContract.View,MyPresenter>(), MyContract.View, View.OnClickListener {
    // Assigned only in showHistoryProgress when at least one category is present; until then the
    // safe call in showPatientProgress skips the append.
    private var rehabilitationController: RehabilitationController?=null
    private var layoutManager: LinearLayoutManager?=null
    // Rebuilt by showPatientHistoryList with one entry per shown row, so position i holds the row
    // for list index i (0 to 3); showExaminationComplete relies on that match.
    public  var historyExaminationItemList:MutableList<HistoryExaminationItem>?=ArrayList()
    // Axis labels for the chart, six values from the top value down to 0, cleared and refilled on
    // each showHistoryChart call with a chart.
    public  var temperatureList:MutableList<Int>?=ArrayList()//温度
    // Top value of the chart axis; each bar gets it together with the axis row height so bar
    // length can be scaled against it.
    private var maxValue:Int?=0
    companion object{

        /**
         * Shared by all instances, so any emission makes every fragment whose view is bound reload
         * its scale list.
         */
        val scaleRefresh: Output<Int> = Output.create()
        fun getInstance()=HistoryTrainFragment()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_history
    }


    override fun createPresenter(context: Context): MyPresenter {
        return MyPresenter()
    }

    override fun onClick(v: View?) {
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    override fun showTodayTrain(todayTrainBean: TodayTrainBean?) {
    }

    override fun bindView(root: View?) {
        // Service totals and train history are requested first; the same pair is requested again
        // on every HomeFragment.refreshData emission below.
        presenter.patientHistoryService()
        presenter.patientTrainHistory()
        viewLine1.visibility=View.GONE
        tvRehabilitationDurationUnit.text="天"
        tvRehabilitationMuscleUnit.text="分钟"
        tvRehabilitationMuscleTitle?.text="累计训练"
        tvRehabilitationDurationTitle?.text="已累计康复"
        // Pull-to-refresh is off; the data here reloads only through the refresh signals
        // subscribed below.
        recyclerview.setRefreshEnabled(false)
        presenter.patientCollectionHistory()

        presenter.patientFindFinishList()
        // Each subscription is tied to the fragment lifecycle through bindToLifecycle, so a
        // refresh signal only reaches a live fragment.
        scaleRefresh.valueChange().compose(bindToLifecycle()).subscribe {
            presenter.patientFindFinishList()
        }

        ExaminationActivity.updateStatus.valueChange().compose(bindToLifecycle()).subscribe {
            presenter.patientCollectionHistory()
        }
        HomeFragment.refreshData.valueChange().compose(bindToLifecycle()).subscribe {
            presenter.patientHistoryService()
            presenter.patientTrainHistory()
        }

    }

    //历史训练统计
    override fun showHistoryProgress(patientProgressBean: PatientProgressBean) {
        tvRehabilitationDuration.text=patientProgressBean?.item?.day
        // The quotient of time by 60 from NumberFormatUtils.div is rounded up with Math.ceil, so
        // any fraction counts as a whole minute, e.g. a quotient of 2.08 displays 3.
        tvRehabilitationMuscle.text=Math.ceil(NumberFormatUtils.div(patientProgressBean?.item?.time,"60",2).toDouble()).toInt().toString()
        val list=ArrayList<ListBean>()
        // A category cell is added only when both its finished and total values are non-empty; the
        // integer arguments are 1 to 4 in category order, so the cells keep that fixed order even
        // when some are skipped.
        if(!(patientProgressBean?.item?.baseFinishTime.isNullOrEmpty())&&!(patientProgressBean?.item?.baseAllTime.isNullOrEmpty())){
            //基础训练时间
            ListBean(patientProgressBean?.item?.baseFinishTime?:"",
                1,
                patientProgressBean?.item?.baseAllTime?:"",1,1,1,false).let {
                list.add(it)
            }
        }
        if(!(patientProgressBean?.item?.activeFinishTime.isNullOrEmpty())&&!(patientProgressBean?.item?.activeAllTime.isNullOrEmpty())){
            //主动训练时间
            ListBean(patientProgressBean?.item?.activeFinishTime?:"",
                1,
                patientProgressBean?.item?.activeAllTime?:"",2,1,2,false).let {
                list.add(it)
            }
        }
        if(!(patientProgressBean?.item?.muscleFinishTime.isNullOrEmpty())&&!(patientProgressBean?.item?.muscleAllTime.isNullOrEmpty())){
            //按摩训练时间
            ListBean(patientProgressBean?.item?.muscleFinishTime?:"",
                1,
                patientProgressBean?.item?.muscleAllTime?:"",3,1,3,false).let {
                list.add(it)
            }
        }
        if(!(patientProgressBean?.item?.allFinishTime.isNullOrEmpty())&&!(patientProgressBean?.item?.allAllTime.isNullOrEmpty())){
            //恢复训练总时间
            ListBean(patientProgressBean?.item?.allFinishTime?:"",
                1,
                patientProgressBean?.item?.allAllTime?:"",4,1,4,false).let {
                list.add(it)
            }
        }

        // With no categories the method returns before a controller exists, so the grid is left as
        // it was and later showPatientProgress results are not appended.
        if(list.size==0){
            return
        }
        // Span count equals the number of category cells, so they fill exactly one row; items
        // appended later wrap into further rows of the same width.
        layoutManager = GridLayoutManager(context, list.size)
        recyclerview.layoutManager = layoutManager
        // A new controller replaces the old one on every call, so a refresh rebuilds the grid from
        // scratch rather than adding to it.
        rehabilitationController = RehabilitationController(this@HistoryTrainFragment)
        recyclerview.setController(rehabilitationController!!)
        rehabilitationController?.appendList(list,  true, false)
        recyclerview.requestLayout()
    }



    //康复训练项目
    override fun showPatientProgress(subpackageServiceBean: PatientSubpackageServiceBean) {
        // Service items go after the category cells in the same controller, so this result only
        // shows once showHistoryProgress has built the grid.
        rehabilitationController?.appendList(subpackageServiceBean?.list,  true, false)
        recyclerview.requestLayout()
    }

    override fun showPatientHistoryList(historyBean: ScaleListBean) {
        // Old rows and their item objects are both cleared so positions in
        // historyExaminationItemList line up again with list indices.
        llHistoryExamination?.removeAllViews()
        historyExaminationItemList?.clear()
        // The count uses the full list size even though at most four rows are drawn below.
        tvHistoryExamination.text="累计自查 "+historyBean?.list?.size+"次"
        historyBean?.list?.forEachIndexed { index, listBean ->
            if(index<=3){
                var view=LayoutInflater.from(App.app).inflate(R.layout.item_rehabilitation_history, null)
                val historyExaminationItem=HistoryExaminationItem(activity,view)
                historyExaminationItem.setHistoryExamination(index,listBean)
                historyExaminationItem.mOnClickListener = {//多次自查跳转
                    RouterHelper.openRecordListActivity(activity,"1",historyBean)
                }
                // Expanding for the first time requests the collection statistics and passes this
                // row's index; collapsing only flips the flag and the view without a request.
                historyExaminationItem.mOnExpandListener = {  //展开/合起
                    if(listBean?.isExpand==false){
                        listBean?.isExpand=true
                        historyExaminationItem.setExpandStatus(listBean?.isExpand?:false)
                        // The index passed here is the position used by showExaminationComplete to
                        // find this row.
                        presenter?.patientCollectionStatisticAfterAction(listBean?.collectionId?:"",index)
                    }else{
                        listBean?.isExpand=false
                        historyExaminationItem.setExpandStatus(listBean?.isExpand?:false)
                    }
                }
                historyExaminationItemList?.add(historyExaminationItem)
                llHistoryExamination?.let {
                    it.addView(view)
                }
            }
        }
    }

    override fun showScaleList(scaleBean: ScaleListBean) {
        // The count text and the cleared rows are set before the empty check, so an empty list
        // shows 0 with no rows.
        tvHistoryScale.text=""+"填写量表 "+scaleBean?.list?.size+"次"
        llHistoryScale?.removeAllViews()
        if(scaleBean?.list?.size==0){
            return
        }
        scaleBean?.list?.forEachIndexed { index, listBean ->
            if(index<=3){
                var view=LayoutInflater.from(App.app).inflate(R.layout.item_rehabilitation_history, null)
                val historyScaleItem=HistoryScaleItem(activity,view)
                historyScaleItem.setHistoryScale(index,listBean)
                historyScaleItem.mOnClickListener = {//多次量表跳转
                    RouterHelper.openRecordListActivity(activity,"2",scaleBean)
                }
                // On a scale row the expand action opens the estimate result screen for that entry
                // instead of expanding in place.
                historyScaleItem.mOnExpandClickListener = {  //展开/合起
                        RouterHelper.openEstimateResultActivity(activity,listBean?.id)
                }
                llHistoryScale?.let {
                    it.addView(view)
                }
            }
        }

    }

    override fun showExaminationComplete(examinationCompleteBean: ExaminationCompleteBean, index: Int) {
        // index is the row position handed to the statistics request in showPatientHistoryList, so
        // it points into historyExaminationItemList.
        historyExaminationItemList?.get(index)?.setTemperatureView(examinationCompleteBean)
    }

    override fun showHistoryChart(historyChartBean: HistoryChartBean) {
        // Only a non-null item with a non-empty chart is drawn, which also ensures getMax has a
        // first element to read.
        if(historyChartBean.item!=null&&!historyChartBean.item?.chart.isNullOrEmpty()){
            tvHistoryNoData.visibility=View.GONE
            temperatureList?.clear()
            val max=getMax(historyChartBean.item?.chart)
            // The bucket picks the axis top from fixed steps, e.g. a max of 37.5 falls in 10 to
            // 50, giving maxValue 50 and labels 50, 40, 30, 20, 10, 0. Each branch ends with
            // measureText, so gravity is the pixel width of the top label at 15dp. The ranges
            // cover every number, so else is reached only for NaN.
            val gravity:Float=when {
                max<=5 -> {
                    maxValue=5
                    temperatureList?.add(5)
                    temperatureList?.add(4)
                    temperatureList?.add(3)
                    temperatureList?.add(2)
                    temperatureList?.add(1)
                    temperatureList?.add(0)
                    // A fresh Paint at 15dp is used only to measure the label width; it is not
                    // drawn with.
                    val paint = Paint()
                    paint.textSize = ScreenUtils.dp2px(activity, 15f).toFloat()
                    paint.measureText("5")
                }
                max>5&&max<=10 -> {
                    maxValue=10
                    temperatureList?.add(10)
                    temperatureList?.add(8)
                    temperatureList?.add(6)
                    temperatureList?.add(4)
                    temperatureList?.add(2)
                    temperatureList?.add(0)
                    val paint = Paint()
                    paint.textSize = ScreenUtils.dp2px(activity, 15f).toFloat()
                    paint.measureText("10")
                }
                max>10&&max<=50 -> {
                    maxValue=50
                    temperatureList?.add(50)
                    temperatureList?.add(40)
                    temperatureList?.add(30)
                    temperatureList?.add(20)
                    temperatureList?.add(10)
                    temperatureList?.add(0)
                    val paint = Paint()
                    paint.textSize = ScreenUtils.dp2px(activity, 15f).toFloat()
                    paint.measureText("50")
                }
                max>50&&max<=100 -> {
                    maxValue=100
                    temperatureList?.add(100)
                    temperatureList?.add(80)
                    temperatureList?.add(60)
                    temperatureList?.add(40)
                    temperatureList?.add(20)
                    temperatureList?.add(0)
                    val paint = Paint()
                    paint.textSize = ScreenUtils.dp2px(activity, 15f).toFloat()
                    paint.measureText("100")
                }
                max>100&&max<=500 -> {
                    maxValue=500
                    temperatureList?.add(500)
                    temperatureList?.add(400)
                    temperatureList?.add(300)
                    temperatureList?.add(200)
                    temperatureList?.add(100)
                    temperatureList?.add(0)
                    val paint = Paint()
                    paint.textSize = ScreenUtils.dp2px(activity, 15f).toFloat()
                    paint.measureText("500")
                }
                max>500&&max<=1000 -> {
                    maxValue=1000
                    temperatureList?.add(1000)
                    temperatureList?.add(800)
                    temperatureList?.add(600)
                    temperatureList?.add(400)
                    temperatureList?.add(200)
                    temperatureList?.add(0)
                    val paint = Paint()
                    paint.textSize = ScreenUtils.dp2px(activity, 15f).toFloat()
                    paint.measureText("1000")
                }
                max>1000&&max<=5000 -> {
                    maxValue=5000
                    temperatureList?.add(5000)
                    temperatureList?.add(4000)
                    temperatureList?.add(3000)
                    temperatureList?.add(2000)
                    temperatureList?.add(1000)
                    temperatureList?.add(0)
                    val paint = Paint()
                    paint.textSize = ScreenUtils.dp2px(activity, 15f).toFloat()
                    paint.measureText("5000")
                }
                max>5000 -> {
                    maxValue=10000
                    temperatureList?.add(10000)
                    temperatureList?.add(8000)
                    temperatureList?.add(6000)
                    temperatureList?.add(4000)
                    temperatureList?.add(2000)
                    temperatureList?.add(0)
                    val paint = Paint()
                    paint.textSize = ScreenUtils.dp2px(activity, 15f).toFloat()
                    paint.measureText("10000")
                }
                else -> {
                    0f
                }
            }

            // Both rows are cleared first so a repeated call does not stack a second axis or set
            // of bars.
            llFragmentHistoryHorizontal.removeAllViews()
            llFragmentHistoryVertical.removeAllViews()
            // One axis label view per value, each given the same gravity so the labels share the
            // width of the widest top label.
            temperatureList?.forEachIndexed { index, temperatureBean ->
                var view=LayoutInflater.from(App.app).inflate(R.layout.item_examination_complete_horizontal, null)
                val examinationCompleteHorizontalItem=ExaminationCompleteHorizontalItem(activity,view,0)
                examinationCompleteHorizontalItem.setExaminationCompleteHorizontalItem(temperatureBean.toString(),gravity)
                llFragmentHistoryHorizontal.addView(view)
            }
            // Deferred with post so the axis row has been laid out and its height is known; each
            // bar is scaled from that height and maxValue.
            llFragmentHistoryHorizontal?.post {//获取控件高度
                historyChartBean.item?.chart?.forEachIndexed { index, chart ->
                    var view=LayoutInflater.from(App.app).inflate(R.layout.item_history_complete_vertical, null)
                    val historyCompleteHorizontalItem=HistoryCompleteHorizontalItem(activity,view,0)
                    historyCompleteHorizontalItem.setHistoryCompleteHorizontalItem(chart,
                        llFragmentHistoryHorizontal.height,maxValue?:0,gravity)

                    llFragmentHistoryVertical.addView(view)
                }
                // After a further 50ms the scroll view moves to its right end, showing the last
                // bars in the chart order.
                scrollView?.postDelayed({
                    scrollView.scrollX=llFragmentHistoryVertical.width

                },50)
            }
            // Returns so the no-data branch below runs only when there is no chart to draw.
            return
        }
        // Shown when there is no chart item; the axis and bar rows are cleared.
        llFragmentHistoryHorizontal.removeAllViews()
        llFragmentHistoryVertical.removeAllViews()
        tvHistoryNoData.visibility=View.VISIBLE

    }


    // Returns the largest res quotient by 60 from NumberFormatUtils.div, starting from the first
    // entry, e.g. res values 90 and 150 give 1.5 and 2.5, so 2.5 is returned and the axis top
    // becomes 5.
    private fun getMax(resultList: List<Chart?>?): Double {
        var maxIndicator: Double = NumberFormatUtils.div(resultList?.get(0)?.res.toString(),"60",2).toDouble()
        if (resultList != null) {
            for (aResultList in resultList) {
                // Only a strictly greater value replaces the current max, so ties keep the earlier
                // one; a null quotient counts as 0.0 here.
                if ((NumberFormatUtils.div(aResultList?.res?.toString(),"60",2)?.toDouble()?:0.0) > maxIndicator) {
                    maxIndicator = NumberFormatUtils.div(aResultList?.res?.toString(),"60",2).toDouble()
                }
            }
        }
        return maxIndicator
    }

}
