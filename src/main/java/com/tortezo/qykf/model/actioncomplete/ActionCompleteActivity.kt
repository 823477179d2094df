/*
 * Shows the summary screen for a finished training package. bindView wires the click listeners and
 * asks the presenter for the finish data of actionPackageId. The presenter answers through
 * showActionCompleteList, which stores the response, inflates one row per action, and picks the
 * header image and text from actionPackageId and the bottom label from nextPackageId. onClick then
 * reads the stored response and the button's own text to choose between two paths. One ends the
 * day through RouterHelper.openPainAboutActivity. The other sets
 * RehabilitationActivity.refreshIndex and closes the screen.
 */
package com.tortezo.qykf.model.actioncomplete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.tortezo.qykf.App
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.ActionCompleteList
import com.tortezo.qykf.common.response.PatientTrainMutualServiceBean
import com.tortezo.qykf.common.utils.NumberFormatUtils
import com.tortezo.qykf.common.utils.RouterHelper
import com.tortezo.qykf.model.rehabilitation.RehabilitationActivity
import kotlinx.android.synthetic.main.activity_action_complete.*
import kotlinx.android.synthetic.main.layout_title.*

@Route(path = ActionCompleteActivity.ROUTE_PATH)
class ActionCompleteActivity : BaseKtMvpActivity<ActionCompleteContract.View,ActionCompletePresenter>(), ActionCompleteContract.View, View.OnClickListener {

    // @JvmField exposes this as a plain public field, so the ARouter injector can assign it from
    // the "actionPackageId" intent extra.
    @JvmField
    @Autowired
    var actionPackageId: String? = null

    // Holds the response from the last showActionCompleteList call so the bottom button handler
    // can read nextPackageId; it stays null until data arrives.
    var actionCompleteList: ActionCompleteList? = null

    companion object {
        const val ROUTE_PATH = "/ActionComplete/ActionCompleteActivity"


    }

    override fun getContentViewLayout(): Int {
        return R.layout.activity_action_complete
    }
    override fun bindView(savedInstanceState: Bundle?) {
        ivBack?.setOnClickListener(this)
        llActionCompleteExpand?.setOnClickListener(this)
        tvActionCompleteBottomButton?.setOnClickListener(this)
        // The listeners are set before the request is made; a missing package id is sent as an
        // empty string.
        presenter.patientTodayPackageFinish(actionPackageId ?: "")
    }


    override fun createPresenter(): ActionCompletePresenter {
        return ActionCompletePresenter()
    }

    override fun showPatientTrainMutualService(rehabilitationBean: PatientTrainMutualServiceBean) {
        if (rehabilitationBean.item?.isNeedRest == true) {
            rehabilitationBean.item?.restTime
        }
    }

    override fun showActionCompleteList(rehabilitationBean: ActionCompleteList) {
        actionCompleteList = rehabilitationBean
        // Each action gets its own inflated row appended to the list; a repeated call would add
        // rows after the existing ones rather than replace them.
        rehabilitationBean.item?.actions?.forEach { item ->
            val inflate = LayoutInflater.from(App.getApp()).inflate(R.layout.item_action_complete, null)
            val actionCompleteListItem = ActionCompleteListItem(this, inflate)
            actionCompleteListItem.setActionCompleteListItem(item)
            llActionCompleteList?.addView(inflate)
        }
        tvActionCompleteHeaderDesc?.text = rehabilitationBean.item?.description

        // The header image and completed label follow the package id passed in; ids outside "1" to
        // "4" leave the layout defaults.
        when (actionPackageId) {
            "1" -> {
                ivActionCompleteHeaderImg?.setImageResource(R.mipmap.icon_today_foundation)
                tvActionComplete2?.text = "基础训练已完成"
            }
            "2" -> {
                ivActionCompleteHeaderImg?.setImageResource(R.mipmap.icon_today_muscle)
                tvActionComplete2?.text = "活动度训练已完成"
            }
            "3" -> {
                tvActionComplete2?.text = "肌力训练已完成"
                ivActionCompleteHeaderImg?.setImageResource(R.mipmap.icon_today_activity)
            }
            "4" -> {
                tvActionComplete2?.text = "综合训练已完成"
                ivActionCompleteHeaderImg?.setImageResource(R.mipmap.icon_today_comprehensive)
            }
        }

        // The label names the next package; any other value, null included, shows the end-of-day
        // label that onClick compares against.
        when (rehabilitationBean.item?.nextPackageId) {
            "1" -> tvActionCompleteBottomButton?.text = "下一课：基础训练"
            "2" -> tvActionCompleteBottomButton?.text = "下一课：活动度训练"
            "3" -> tvActionCompleteBottomButton?.text = "下一课：肌力训练"
            "4" -> tvActionCompleteBottomButton?.text = "下一课：综合训练"
            else -> tvActionCompleteBottomButton?.text = "结束今日课程"
        }

        tvRehabilitationMuscleUnit?.text = "组"
        tvRehabilitationDurationUnit?.text = "分钟"
        tvRehabilitationDurationTitle?.text = "预计时长"
        tvRehabilitationMuscleTitle?.text = "完成动作"
        tvRehabilitationMuscle?.text = "${rehabilitationBean.item?.list}"
        // The result of NumberFormatUtils.div on actionFinishTime and "60" at scale 2 is rounded
        // up, so a result of 2.08 shows as 3.
        tvRehabilitationDuration?.text = Math.ceil(NumberFormatUtils.div(rehabilitationBean.item?.actionFinishTime,
                "60", 2).toDouble()).toInt().toString()
    }


    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    override fun clickItem(position: Int) {
    }


    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.llActionCompleteExpand -> {
                // Any state other than GONE, INVISIBLE included, counts as expanded, so the first
                // tap collapses the list.
                if (llActionCompleteList?.visibility != View.GONE) {
                    ivActionCompleteExpand?.setImageResource(R.mipmap.icon_action_expand)
                    tvActionCompleteExpand?.text = "展开数据"
                    llActionCompleteList?.visibility = View.GONE
                } else {
                    llActionCompleteList?.visibility = View.VISIBLE
                    tvActionCompleteExpand?.text = "收起数据"
                    ivActionCompleteExpand?.setImageResource(R.mipmap.icon_action_expand_down)
                }
            }
            R.id.tvActionCompleteBottomButton -> {
                // The text must match the else label set in showActionCompleteList exactly;
                // changing one string means changing both.
                if ("结束今日课程" == tvActionCompleteBottomButton?.text.toString()) {
                    finish()
                    RouterHelper.openPainAboutActivity(this)

                } else {
                    // nextPackageId is turned into a zero-based index before closing: "3" becomes
                    // 2, and null becomes 0.
                    RehabilitationActivity.refreshIndex.modify(if (actionCompleteList?.item?.nextPackageId != null) actionCompleteList?.item?.nextPackageId?.toInt()!! - 1 else 0)
                    finish()
                }
            }
        }
    }

}
