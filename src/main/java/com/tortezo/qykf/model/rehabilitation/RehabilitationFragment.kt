/*
 * Shows one rehabilitation action package as a list and drives its bottom training button.
 * bindView asks the presenter for the package, and showRehabilitation puts a header entry at index
 * 0 of the action list, fills the list and asks for rest information about the first pending
 * action. showPatientTrainMutualService stores that answer, which decides whether a tap on the
 * button opens training directly or first shows a rest dialog. completeSuccess marks an action
 * done, and then either disables the button when every entry is done or asks again about the next
 * pending action. Because of the header, list indices are one higher than the indices passed to
 * the training screen.
 */
package com.tortezo.qykf.model.rehabilitation

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.jakewharton.rxbinding2.view.RxView
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpFragment
import com.tortezo.qykf.common.dialog.CommonDialog
import com.tortezo.qykf.common.dialog.RehabilitationDialog
import com.tortezo.qykf.common.response.ActionCompleteList
import com.tortezo.qykf.common.response.PackageAction
import com.tortezo.qykf.common.response.PatientSubpackageServiceBean
import com.tortezo.qykf.common.response.PatientTrainMutualServiceBean
import com.tortezo.qykf.common.response.RehabilitationBean
import com.tortezo.qykf.common.rx.ErrorSubscriber
import com.tortezo.qykf.common.rx.Output
import com.tortezo.qykf.common.utils.RouterHelper
import com.tortezo.qykf.model.home.HomeFragment
import kotlinx.android.synthetic.main.fragment_rehabilitation.*
import java.util.concurrent.TimeUnit

/*
 *康复Fragment
 */

class RehabilitationFragment : BaseKtMvpFragment<RehabilitationContract.View, RehabilitationPresenter>(), RehabilitationContract.View, View.OnClickListener {

    /**
     * Set by getInstance. It picks the package id sent to the presenter, which button labels are
     * used, and which actionDataRefresh events this fragment reacts to.
     */
    var actionPackageId :Int? = 0
    /**
     * Stays null until the first rest-service answer, so taps on the button do nothing before
     * then.
     */
    private var patientTrainMutualServiceBean: PatientTrainMutualServiceBean? = null
    /**
     * Its actions list is changed in place: the header goes in at index 0, and completed actions
     * get isFinish 2.
     */
    var rehabilitationBean: RehabilitationBean? =null
    private var layoutManager: LinearLayoutManager? = null
    //控制康复信息
    private var rehabilitationController: RehabilitationArticleController? = null
    var rehabilitationDialog :RehabilitationDialog?=null
    /**
     * The restTime the current rehabilitationDialog was built with.
     */
    private var rehabilitationDialogRestTime: Int? = null
    var commonDialog :CommonDialog?=null

    companion object {

        /**
         * Lives in the companion, so one stream is shared by every instance. Each subscriber
         * filters events by its own actionPackageId.
         */
        var actionDataRefresh: Output<PackageAction> = Output.create<PackageAction>()

        fun getInstance(actionPackageId:Int): RehabilitationFragment {
            val fragment = RehabilitationFragment()
            fragment.actionPackageId = actionPackageId
            return fragment
        }
    }

    override fun bindView(root: View) {
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerview.layoutManager = layoutManager
        recyclerview.itemAnimator = null
        rehabilitationController =RehabilitationArticleController(this)
        recyclerview.setRefreshEnabled(false)
        recyclerview.setController(rehabilitationController!!)
        rehabilitationController?.setLoadingMessage(R.string.loading, R.string.the_end, R.string.notify_null)
        presenter.patientPackageService(actionPackageId ?: 0)

        // Bound to the lifecycle. Only events for this package count, and they pass isShow true,
        // so the rest dialog can open at once.
        actionDataRefresh .valueChange().compose(bindToLifecycle()).subscribe {
            if (it?.actionPackageId == actionPackageId) completeSuccess(it?.id ?: "", true)
        }
        // throttleFirst lets only the first tap through in each one-second window.
        RxView.clicks(requireView().findViewById<TextView>(R.id.tvRehabilitationButton)).compose(bindToLifecycle()).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(ErrorSubscriber.log({ clickRehabilitationButton() }))

    }

    private fun clickRehabilitationButton() {
        if(patientTrainMutualServiceBean == null) return
        // When a rest of at least a minute is needed, the service is queried again with isShow true
        // so the rest dialog appears instead of going straight to training.
        if(patientTrainMutualServiceBean!!.item?.isNeedRest == true && (patientTrainMutualServiceBean!!.item?.restTime?:0) /60 >0){
            presenter.patientTrainMutualService(actionPackageId ?: 0,getNextActionId(),true)
        }else{
            // Subtracts one to step over the header. When no action is pending, getNextIndex gives
            // -1, so -2 is passed.
            RouterHelper.openFollowTrainingActivity(activity, getNextIndex()-1, actionPackageId.toString())
        }
    }

    /**
     * This finds the first pending action (isFinish 1), the same one getNextActionId picks.
     * It returns -1 when nothing qualifies. For example, states [header, 2, 1, 2, 1]
     * give 2.
     */
    private fun getNextIndex():Int{
        rehabilitationBean?.item?.actions?.forEachIndexed { index, action ->
            if (action?.isFinish == 1) return index
        }
        return -1
    }
    override fun createPresenter(context: Context): RehabilitationPresenter = RehabilitationPresenter()


    override fun getLayoutRes(): Int = R.layout.fragment_rehabilitation


    override fun showRehabilitation(rehabilitationBean: RehabilitationBean) {
        tvRehabilitationButton.visibility =View.VISIBLE
        this.rehabilitationBean = rehabilitationBean
        recyclerview.setRefreshing(false)
        // For package 1 the header takes its cover and name from the first real action, which is
        // read before the header goes in. Other packages leave both empty.
        var headerData = PackageAction("",actionPackageId?:0,"",""
                ,if(actionPackageId ==1) rehabilitationBean.item?.actions?.get(0)?.coverId?:"" else "",0,0,"assistive",false,2,0
                ,ArrayList(),if(actionPackageId ==1) rehabilitationBean.item?.actions?.get(0)?.name?:"" else "","",0,"",rehabilitationBean.item?.readyArticles
                ?: ArrayList(),rehabilitationBean.item?.actionPackageDuration?:"",rehabilitationBean.item?.muscleLevel?:"")
        rehabilitationBean.item.actions?.add(0,headerData)
        rehabilitationController?.appendList(rehabilitationBean.item.actions  ,true,false)
        recyclerview.requestLayout()

        // Package 1 is not listed here. Its label is set as a side effect of getNextActionId.
        when(actionPackageId){
            2->{
                tvRehabilitationButton.setText(if(isFinishAction()) "继续活动度训练课程" else "开始活动度训练课程")
            }
            3->{
                tvRehabilitationButton.setText(if(isFinishAction()) "继续肌力训练课程" else "开始肌肉训练课程")
            }
            4->{
                tvRehabilitationButton.setText(if(isFinishAction()) "继续综合训练课程" else "开始综合训练课程")
            }
        }
        // For package 1 this call also writes the button label using the list index. For example,
        // a first pending entry at index 3 puts 3 into the label.
        if(getNextActionId().isNotEmpty()){
            tvRehabilitationButton?.isEnabled =true
            // isShow false means the first load can show only the tip, never the dialog.
            presenter.patientTrainMutualService(actionPackageId ?: 0,getNextActionId(),false)
        }else{
            tvRehabilitationButton?.setText("今日训练已完成")
            tvRehabilitationButton?.isEnabled =false
        }
    }

    /**
     * Skips index 0 so the header never counts. A true result switches the label from "start" to
     * "continue".
     */
    private fun isFinishAction():Boolean{
        rehabilitationBean?.item?.actions?.forEachIndexed { index, action -> if(action.isFinish == 2 &&index != 0) return true }
        return false
    }

    override fun showPatientTrainMutualService(patientTrainMutualServiceBean: PatientTrainMutualServiceBean,isShow :Boolean) {
        this.patientTrainMutualServiceBean =patientTrainMutualServiceBean
        // restTime is divided by 60 with integer division, so 150 gives 2 in the tip, and 59 gives
        // 0, which hides the tip and shows no dialog.
        if(this.patientTrainMutualServiceBean!!.item?.isNeedRest == true &&(this.patientTrainMutualServiceBean!!.item?.restTime?:0) /60 >0){
            tvRehabilitationTips?.visibility =if(this.patientTrainMutualServiceBean!!.item.restTime /60 == 0 )View.GONE else View.VISIBLE
            tvRehabilitationTips?.text =  "建议" +this.patientTrainMutualServiceBean!!.item.restTime /60 +"分钟后开始"
            showDialog(isShow)
        }else{
            tvRehabilitationTips?.visibility =View.GONE
        }
    }

    /**
     * Only answers started from a button tap or a refresh event ask for the dialog.
     */
    private fun showDialog(isShow: Boolean) {
        if(!isShow) return
        // The dialog is reused while the rest time stays the same, and built again when it
        // changes.
        if(rehabilitationDialog == null || rehabilitationDialogRestTime != patientTrainMutualServiceBean?.item?.restTime) {
            rehabilitationDialogRestTime = patientTrainMutualServiceBean?.item?.restTime
            rehabilitationDialog = activity?.run {
                patientTrainMutualServiceBean?.item?.let { RehabilitationDialog(this, it.restTime) }
            }
            // Both listeners are set only when the dialog is built, and they read actionPackageId
            // when they run.
            rehabilitationDialog?.setMOnClickListener{
                RouterHelper.openFollowTrainingActivity(activity, -1, actionPackageId.toString())
            }
            rehabilitationDialog?.setMNextListener {
                actionPackageId?.toString()?.let { presenter.patientTodayPackageFinish(it) }
            }
        }
        rehabilitationDialog?.show()
    }

    /**
     * 获取下一个待完成动作的id
     */
    private fun getNextActionId():String{
        // Returns the id of the first entry whose isFinish is 1, or an empty string when none is
        // pending or the list is null.
        rehabilitationBean?.item?.actions?.forEachIndexed { index, action ->
            if (action?.isFinish == 1){
                if(actionPackageId ==1){
                    requireView().findViewById<TextView>(R.id.tvRehabilitationButton)?.setText("开始第"+index+"次基础训练课程")
                }
                return action?.id ?: ""
            }

        }
        return ""
    }

    override fun showPatientProgress(subpackageServiceBean: PatientSubpackageServiceBean) {
        TODO("Not yet implemented")
    }

    override fun clickItem(index: Int) {
    }
    /**
     * Only pending entries open the dialog. The dialog is created once, but its first-button
     * listener is replaced on every tap so it clocks the entry that was just tapped.
     */
    override fun clickFoundationListItem(index: Int) {
       if(rehabilitationBean?.item?.actions?.get(index)?.isFinish ==1 ){
           if(commonDialog == null) commonDialog = activity?.run { CommonDialog(this) }
           commonDialog?.setTitle_2("你已经完成此动作吗？")?.setFirstButtonText_2("我完成了")
                   ?.setSecondButtonText_2 ("还没有")?.setFirstButtonBackground_2(resources.getDrawable(R.drawable.shape_ff6400_line))
           commonDialog?.setMFirstListener {
               presenter.actionClockService(rehabilitationBean?.item?.actions?.get(index)?.id.toString())
           }
           commonDialog?.show()
       }
    }

    override fun clickFoundationIndex(index: Int) {
        // The list index includes the header, so one is subtracted for the training screen.
        RouterHelper.openFollowTrainingActivity(activity, index-1, actionPackageId.toString())
    }

    /**
     * Every entry whose id matches is set to 2, and the list model is then rebuilt so the new
     * state shows.
     */
    override fun completeSuccess(id: String,isShow :Boolean) {
        rehabilitationBean?.item?.actions?.forEach {
            if(it?.id ==id){
                it?.isFinish = 2
            }
        }
        // The check covers the header too, so the button is disabled only when that entry also
        // holds isFinish 2.
        if(getBottomButtonStatus()){
            requireView().findViewById<TextView>(R.id.tvRehabilitationButton)?.isEnabled =false
            requireView().findViewById<TextView>(R.id.tvRehabilitationButton)?.setText("今日训练已完成")
        }else{
            presenter.patientTrainMutualService(actionPackageId ?: 0,getNextActionId(),isShow)
        }
        rehabilitationController?.requestModelBuild()
        //刷新首页数据
        HomeFragment.refreshData.modify(0)
    }

    /**
     * Returns false at the first entry that is not 2. A null list returns true.
     */
    private fun getBottomButtonStatus():Boolean{
        rehabilitationBean?.item?.actions?.forEach {
            if(it?.isFinish !=2) return false
        }
        return true
    }


    override fun onClick(v: View?) {
    }

    override fun showActionCompleteList(rehabilitationBean: ActionCompleteList) {
        // Requires a RehabilitationActivity host. nextPackageId values up to 4 map to page
        // nextPackageId-1, for example 3 to page 2. Larger values go to page 1.
        if((rehabilitationBean.item?.nextPackageId?.toInt()?:0) <=4){
            ((activity) as RehabilitationActivity).findViewById<ViewPager>(R.id.vpRehabilitation).setCurrentItem((rehabilitationBean.item?.nextPackageId?.toInt()?:0) -1)
        }else{
            ((activity) as RehabilitationActivity).findViewById<ViewPager>(R.id.vpRehabilitation)?.setCurrentItem(1)
        }
    }



    override fun showErrorView(msg: CharSequence, iconResId: Int) {
    }



}
