/*
 * Shows past records from one ScaleListBean in one of two modes, chosen by the type extra. In mode
 * "1", expanding a collapsed row asks the presenter for statistics by collectionId. The reply
 * comes back through showExaminationComplete with that row's index and fills in the row. In mode
 * "2", tapping a row opens the result screen for its entry.
 */
package com.tortezo.qykf.model.recordlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.tortezo.qykf.App
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.ExaminationCompleteBean
import com.tortezo.qykf.common.response.ScaleListBean
import com.tortezo.qykf.common.utils.RouterHelper
import com.tortezo.qykf.model.my.HistoryExaminationItem
import com.tortezo.qykf.model.my.HistoryScaleItem

@Route(path = RecordListActivity.ROUTE_PATH)
class RecordListActivity: BaseKtMvpActivity<RecordListContract.View,RecordListPresenter>(),RecordListContract.View,View.OnClickListener {
    // Filled from the intent extras TYPE and BEAN by the ARouter injector
    @JvmField var type:String? = null
    @JvmField var scaleListBean:ScaleListBean? =null
    /**
     * Holds the mode "1" rows in the same order as scaleListBean.list, so the index sent with a
     * request finds the same row again when the reply arrives. Mode "2" rows are never added here.
     */
    var historyExaminationItemList:MutableList<HistoryExaminationItem?>? = ArrayList()
    override fun bindView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        // Clearing both the container and the row list first keeps view order and list indexes
        // aligned if bindView runs again.
        findViewById<LinearLayout>(R.id.llRecordList).removeAllViews()
        historyExaminationItemList?.clear()
        // Any other type, including null, leaves the container empty and the title unchanged.
        if (type =="1"){
            findViewById<TextView>(R.id.titleName).text ="自查记录"
            scaleListBean?.list?.forEachIndexed { index, scaleBean ->
                val view = LayoutInflater.from(App.app).inflate(R.layout.item_rehabilitation_history, null)
                var item: HistoryExaminationItem? = HistoryExaminationItem(this, view)
                item?.setHistoryExamination(-1, scaleBean)
                item?.mOnExpandListener = {
                    if (scaleBean!=null&&scaleBean.isExpand == false){
                        scaleBean?.isExpand = true
                        item?.setExpandStatus(scaleBean?.isExpand?:false)
                        presenter?.patientCollectionStatisticAfterAction(scaleBean?.collectionId?:"",index)
                    }else{
                        scaleBean?.isExpand = false
                        item?.setExpandStatus(scaleBean?.isExpand?:false)
                    }
                }
                historyExaminationItemList?.add(item)
                findViewById<LinearLayout>(R.id.llRecordList)?.addView(view)
            }
        }else if (type =="2"){
            findViewById<TextView>(R.id.titleName).text ="量表记录"
            scaleListBean?.list?.forEachIndexed { index, scaleBean ->
                val view = LayoutInflater.from(App.app).inflate(R.layout.item_rehabilitation_history, null)
                val item = HistoryScaleItem(this, view)
                item.setHistoryScale(-1, scaleBean)
                // These rows keep no expand state, and a tap passes the entry's id to the router.
                item.mOnExpandClickListener = {
                    RouterHelper.openEstimateResultActivity(this@RecordListActivity, scaleBean?.id)
                }
                findViewById<LinearLayout>(R.id.llRecordList)?.addView(view)
            }
        }
    }

    override fun getContentViewLayout(): Int {
        return R.layout.activity_record_list
    }

    override fun createPresenter(): RecordListPresenter? {
        return RecordListPresenter()
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {

    }

    /**
     * The presenter calls this on success, and index is the row position assigned in bindView.
     */
    override fun showExaminationComplete(examinationCompleteBean: ExaminationCompleteBean, index: Int) {
        historyExaminationItemList?.get(index)?.setTemperatureView(examinationCompleteBean)
    }

    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.ivBack ->{
                finish()
            }
        }
    }

    companion object {
        const val TYPE = "type"
        const val ROUTE_PATH = "/recordList/RecordListActivity"
        const val BEAN = "bean"
    }
}
