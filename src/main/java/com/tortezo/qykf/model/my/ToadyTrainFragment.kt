/*
 * Shows today's training plan as a vertical list rendered by TodayTrainController. bindView sets
 * up the list and asks MyPresenter for today's service. It asks again each time
 * ExaminationActivity.updateStatus emits, for as long as the lifecycle binding keeps that
 * subscription. The presenter answers through showTodayTrain. That method wraps the received
 * action packages with marker rows (id -1 header, -3 per collection, -2 bottom) before handing
 * them to the controller, or shows llTrainEmpty when there is nothing to list.
 */
package com.tortezo.qykf.model.my

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpFragment
import com.tortezo.qykf.common.response.ActionPackage
import com.tortezo.qykf.common.response.ExaminationCompleteBean
import com.tortezo.qykf.common.response.HistoryChartBean
import com.tortezo.qykf.common.response.PatientProgressBean
import com.tortezo.qykf.common.response.PatientSubpackageServiceBean
import com.tortezo.qykf.common.response.ScaleListBean
import com.tortezo.qykf.common.response.TodayTrainBean
import com.tortezo.qykf.model.examination.ExaminationActivity

import kotlinx.android.synthetic.main.train_fragment.*

class ToadyTrainFragment : BaseKtMvpFragment<MyContract.View, MyPresenter>(),
    MyContract.View ,View.OnClickListener{


    // Both are created in bindView and stay null before it runs.
    private var layoutManager: LinearLayoutManager? = null
    private var todayTrainController: TodayTrainController? = null

    override fun bindView(root: View) {
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerview.layoutManager = layoutManager
        // With no item animator, list updates are applied without change animations.
        recyclerview.itemAnimator = null
        todayTrainController = TodayTrainController(this)
        recyclerview.setRefreshEnabled(false)
        recyclerview.setController(todayTrainController!!)
        todayTrainController?.setLoadingMessage(R.string.loading,R.string.the_end, R.string.notify_null)
        // reload today's training whenever an examination status changes
        ExaminationActivity.updateStatus.valueChange().compose(bindToLifecycle()).subscribe {
            presenter.patientTodayService()
        }
        // Initial load; later reloads come only from the status subscription above.
        presenter.patientTodayService()
    }

    companion object {
        fun getInstance(): ToadyTrainFragment {
            return ToadyTrainFragment()
        }
    }


    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    override fun showTodayTrain(todayTrainBean: TodayTrainBean?) {
        // Rows are built only when item is present and actionPackages is non-null and non-empty; a
        // null bean, null item, null list or empty list all go to the else branch.
        if (todayTrainBean?.item != null && todayTrainBean.item?.actionPackages != null && todayTrainBean.item?.actionPackages?.isNotEmpty() == true){
            recyclerview.setRefreshEnabled(false)
            llTrainEmpty?.visibility = View.GONE
            // leading row carrying the train time
            todayTrainBean.item?.actionPackages?.add(0, ActionPackage(-1, arrayListOf(), "${todayTrainBean.item?.trainTime}", "", null))
            // one row per collection, appended after the action packages
            todayTrainBean.item?.collections?.forEach { collection ->
                todayTrainBean.item?.actionPackages?.add(todayTrainBean.item?.actionPackages?.size?:0, ActionPackage(-3, arrayListOf(), "", "", collection))
            }
            // trailing bottom row
            todayTrainBean.item?.actionPackages?.add(todayTrainBean.item?.actionPackages?.size?:0, ActionPackage(-2, arrayListOf(), "", "", null))
            // The marker rows are inserted into the bean's own list, so for 2 packages and 1
            // collection the controller receives 5 entries: header, 2 packages, 1 collection row,
            // then the bottom row.
            todayTrainController?.appendList(todayTrainBean.item?.actionPackages, true, false)
            recyclerview.requestLayout()
        }else{
            // Only the empty view is changed here; rows handed to the controller by an earlier
            // call are not cleared.
            llTrainEmpty?.visibility = View.VISIBLE
        }
    }


    override fun showScaleList(scaleListBean: ScaleListBean) {
        TODO("Not yet implemented")
    }

    override fun showExaminationComplete(examinationCompleteBean: ExaminationCompleteBean, index: Int) {
        TODO("Not yet implemented")
    }

    override fun showPatientProgress(subpackageServiceBean: PatientSubpackageServiceBean) {
        TODO("Not yet implemented")
    }

    override fun showPatientHistoryList(historyBean: ScaleListBean) {
        TODO("Not yet implemented")
    }

    override fun showHistoryProgress(patientProgressBean: PatientProgressBean) {
        TODO("Not yet implemented")
    }

    override fun showHistoryChart(historyChartBean: HistoryChartBean) {
        TODO("Not yet implemented")
    }

    override fun getLayoutRes(): Int {
        // This layout supplies the recyclerview and llTrainEmpty views reached through the
        // synthetic import.
        return R.layout.train_fragment
    }

    override fun createPresenter(context: Context?): MyPresenter {
        return MyPresenter()

    }

    override fun onClick(v: View?) {

    }

}
