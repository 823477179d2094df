/*
 * Shows examination items grouped into four sections and keeps them in step with outside events.
 * On bind it wires the back button and title, subscribes to two shared emitters, then asks the
 * presenter to load. The presenter calls showExaminationBean, which inflates one ExaminationItem
 * per entry into its section and keeps each in examinationItemList so beans posted to updateStatus
 * can redraw matching rows. Tapping a row opens the detail screen for its bean.
 */
package com.tortezo.qykf.model.examination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tortezo.qykf.App
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.ExaminationBean
import com.tortezo.qykf.common.response.ExaminationListBean
import com.tortezo.qykf.common.rx.Output
import com.tortezo.qykf.common.utils.RouterHelper
import com.tortezo.qykf.model.home.HomeFragment

class ExaminationActivity : BaseKtMvpActivity<ExaminationContract.View, ExaminationPresenter>(), ExaminationContract.View, View.OnClickListener{
    /**
     * Every item built by showExaminationBean is appended here, including ones routed to no
     * section, and updateStatus searches it by collectionId.
     */
    var examinationItemList :MutableList<ExaminationItem?>?= mutableListOf()
    companion object {
        const val ROUTE_PATH = "/examination/ExaminationActivity"
        // Held in the companion, so code outside this activity can post updated beans, while each
        // subscription ends with this activity's lifecycle.
        val updateStatus = Output.create<ExaminationListBean>()
    }
    override fun getContentViewLayout(): Int {
        return R.layout.activity_examination
    }
    override fun bindView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<TextView>(R.id.titleName).text="康复自查&上报"
        // Several items can match if they share a collectionId, and an item with a null bean
        // matches a posted bean whose collectionId is null, since null == null is true.
        ExaminationActivity.updateStatus.valueChange().compose(this.bindToLifecycle()).subscribe {
            examinationItemList?.forEach { item ->
                if (item?.examinationListBean?.collectionId==it?.collectionId){
                    item?.setExaminationItem(it)
                }
            }
        }
        // Closes this screen whenever HomeFragment signals through onDestroyFinish.
        HomeFragment.onDestroyFinish.valueChange().compose(this.bindToLifecycle()).subscribe {
            this.finish()
        }
        // The result comes back asynchronously through showExaminationBean.
        presenter.patientTodayCollectionService()
    }
    override fun createPresenter(): ExaminationPresenter =ExaminationPresenter()

    override fun showExaminationBean(examinationBean: ExaminationBean) {
        // A null list skips this branch, so the containers are cleared, nothing is added and all
        // four headers are hidden below; only a non-null empty list shows the empty notice.
        if(examinationBean.list!=null && examinationBean.list?.size == 0){
            findViewById<TextView>(R.id.tvExaminationEmpty)?.visibility=View.VISIBLE
            return
        }
        // Clearing first keeps a repeated load from stacking duplicate rows in the sections.
        findViewById<LinearLayout>(R.id.llExaminationSkinTemperature).removeAllViews()
        findViewById<LinearLayout>(R.id.llExaminationPain).removeAllViews()
        findViewById<LinearLayout>(R.id.llExaminationPerimeter).removeAllViews()
        findViewById<LinearLayout>(R.id.llExaminationAngle).removeAllViews()
        examinationBean.list?.forEach {
            val itemType = it?.itemType
            // Inflated with no parent, so the row is attached only by the when below.
            val view = LayoutInflater.from(App.app).inflate(R.layout.item_examination,null)
            val examinationItem = ExaminationItem(this, view )
            examinationItem.setExaminationItem(it)
            examinationItem.mOnClickListener={ bean ->
                RouterHelper.openExaminationDetailActivity(this@ExaminationActivity,bean)
            }
            examinationItemList?.add(examinationItem)
            // Any other itemType, or a null one, leaves the row out of every section.
            when(itemType){
                "PERIMETER" -> findViewById<LinearLayout>(R.id.llExaminationPerimeter).addView(view)
                "PAIN" -> findViewById<LinearLayout>(R.id.llExaminationPain).addView(view)
                "ANGLE" -> findViewById<LinearLayout>(R.id.llExaminationAngle).addView(view)
                "SKIN_TEMPERATURE","BODY_TEMPERATURE" -> findViewById<LinearLayout>(R.id.llExaminationSkinTemperature).addView(view)
            }
        }
        // Elvis binds tighter than >, so this reads (childCount ?: 0) > 0; a list with one PAIN
        // and one ANGLE entry keeps those two headers and hides the perimeter and temperature
        // ones.
        if (findViewById<LinearLayout>(R.id.llExaminationPerimeter)?.childCount ?:0>0){
            findViewById<TextView>(R.id.tvExaminationPerimeter)?.text="围度"
        }else{ findViewById<TextView>(R.id.tvExaminationPerimeter)?.visibility=View.GONE}

        if (findViewById<LinearLayout>(R.id.llExaminationPain)?.childCount ?:0>0){
            findViewById<TextView>(R.id.tvExaminationPain)?.text="疼痛"
        }else{ findViewById<TextView>(R.id.tvExaminationPain)?.visibility=View.GONE}

        if (findViewById<LinearLayout>(R.id.llExaminationSkinTemperature)?.childCount ?:0>0){
            findViewById<TextView>(R.id.tvExaminationSkinTemperature).text="温度"
        }else{findViewById<TextView>(R.id.tvExaminationSkinTemperature).visibility=View.GONE}

        if (findViewById<LinearLayout>(R.id.llExaminationAngle)?.childCount ?:0>0){
            findViewById<TextView>(R.id.tvExaminationAngle).text="活动度"
        }else{findViewById<TextView>(R.id.tvExaminationAngle).visibility=View.GONE}
    }

    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.ivBack->{
                this.finish()
            }
        }
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

}
