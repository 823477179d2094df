/*
 * Hosts the plan screen: a back button, a tab strip and a frame in which an action, milestone or
 * case fragment is shown. bindView picks up fragments already held by the fragment manager and
 * asks the presenter for milestone data. The presenter answers through showMilestone, which builds
 * three tabs when the record has entries and two otherwise, and then shows the first tab. Each tab
 * switch runs one transaction that hides every known fragment and then shows the chosen one,
 * creating it the first time.
 */
package com.tortezo.qykf.model.plan

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.common.collect.Lists
import com.tortezo.qykf.App
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.ActionBean
import com.tortezo.qykf.common.response.CaseBean
import com.tortezo.qykf.common.response.MilestoneBean
import com.tortezo.qykf.common.view.TabEntity
import kotlinx.android.synthetic.main.activity_plan.*

@Route(path = "/plan/PlanActivity")
class PlanActivity : BaseKtMvpActivity<PlanContract.View, PlanPresenter>(), PlanContract.View ,
    View.OnClickListener{
    private var fragmentManager: FragmentManager? = null
    var actionFragment: ActionFragment? = null
    var caseFragment: CaseFragment? = null
    private var milestoneFragment: MilestoneFragment? = null
    // Decides what tab position 1 means: the milestone tab when true, the case tab when false.
    var isMilestone = false
    var milestoneBean: MilestoneBean? = null

    override fun getContentViewLayout(): Int {
        return R.layout.activity_plan
    }

    override fun bindView(savedInstanceState: Bundle?) {
        fragmentManager = supportFragmentManager
        // After the activity is recreated, the manager still holds earlier fragments; taking them
        // here makes tab switches show those instances instead of adding duplicates into the
        // frame.
        actionFragment = supportFragmentManager.fragments.filterIsInstance<ActionFragment>().firstOrNull()
        caseFragment = supportFragmentManager.fragments.filterIsInstance<CaseFragment>().firstOrNull()
        milestoneFragment = supportFragmentManager.fragments.filterIsInstance<MilestoneFragment>().firstOrNull()
        ivBack.setOnClickListener(this)
        titleName.text = "计划"
        // The result comes back through showMilestone, which sets up the tabs.
        presenter.patientMilestoneGanttChart()
    }

    override fun createPresenter(): PlanPresenter {
        return PlanPresenter()
    }

    override fun showUpdateCase(type: Int, content: String) {
        TODO("Not yet implemented")
    }

    override fun showNowCase(caseBean: CaseBean) {
        TODO("Not yet implemented")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> finish()
        }
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    override fun showAction(actionBean: ActionBean) {
        TODO("Not yet implemented")
    }

    override fun showDialog(actionBean: ActionBean) {
        TODO("Not yet implemented")
    }

    private fun hideFragment(transaction: FragmentTransaction) {
        // Only fragments already created are non-null, so this hides exactly what has been added
        // so far.
        milestoneFragment?.let {
            transaction.hide(it)
        }
        actionFragment?.let {
            transaction.hide(it)
        }
        caseFragment?.let {
            transaction.hide(it)
        }
    }

    // The position maps to a fragment through isMilestone. With three tabs, 0 is action, 1 is
    // milestone and 2 is case; with two tabs, 0 is action and 1 is case. A fragment is created and
    // added only the first time its tab is chosen and is shown or hidden after that.
    private fun showPagerDependButton(checkId: Int) {
        val transaction: FragmentTransaction? = fragmentManager?.beginTransaction()
        // 展示Fragment之前隐藏已经存在的所有Fragment
        transaction?.run {
            hideFragment(
                this
            )
            when (checkId) {
                0 -> {
                    // 展示ActionFragment
                    actionFragment?.run {
                        // 已经存在Fragment实例，并显示
                        transaction.show(
                            this
                        )
                    } ?: run {
                        // 不存在Fragment实例，添加Fragment
                        actionFragment = ActionFragment.getInstance()
                        transaction.add(R.id.flPlan, actionFragment as ActionFragment)
                    }
                }
                1 -> {
                    // With isMilestone false, only two tabs exist, so position 1 is the case tab.
                    if (!isMilestone) {
                        // 展示CaseFragment
                        caseFragment?.run {
                            // 已经存在Fragment实例，并显示
                            transaction.show(
                                this
                            )
                        } ?: run {
                            // 不存在Fragment实例，添加Fragment
                            caseFragment = CaseFragment.getInstance()
                            transaction.add(R.id.flPlan, caseFragment as CaseFragment)
                        }
                    } else {
                        // 展示MilestoneFragment
                        milestoneFragment?.run {
                            // 已经存在Fragment实例，并显示
                            transaction.show(
                                this
                            )
                        } ?: run {

                            // 不存在Fragment实例，添加Fragment
                            milestoneFragment = milestoneBean?.let { MilestoneFragment.getInstance(it) }
                            transaction.add(R.id.flPlan, milestoneFragment as MilestoneFragment)
                        }
                    }

                }
                2 -> {
                    // 展示CaseFragment
                    caseFragment?.run {
                        // 已经存在Fragment实例，并显示
                        transaction.show(
                            this
                        )
                    } ?: run {
                        // 不存在Fragment实例，添加Fragment
                        caseFragment = CaseFragment.getInstance()
                        transaction.add(R.id.flPlan, caseFragment as CaseFragment)
                    }
                }
            }
            // Unlike commit, this does not throw when run after the activity saved its state; the
            // change may then be missing after a restore.
            commitAllowingStateLoss()
        }
    }

    override fun showMilestone(milestoneBean: MilestoneBean?) {
        this.milestoneBean = milestoneBean
        // A null bean or a null list counts as size 0 and gives the two-tab layout.
        if((milestoneBean?.list?.size ?: 0) > 0){
            isMilestone = true
            stlPlan?.let {
                it.setTabData(Lists.newArrayList(TabEntity(App.app?.getResources()?.getString(R.string.action)),TabEntity(App.app?.getResources()?.getString(R.string.milestone)),TabEntity(App.app?.getResources()?.getString(R.string.case1))))
            }
        }else{
            isMilestone = false
            stlPlan?.let {
                it.setTabData(Lists.newArrayList(TabEntity(App.app?.getResources()?.getString(R.string.action)),TabEntity(App.app?.getResources()?.getString(R.string.case1))))
            }
        }

        stlPlan?.let {
            // Set again on every call, replacing the earlier listener so that only one stays
            // active.
            it.setOnTabSelectListener(object : com.flyco.tablayout.listener.OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    showPagerDependButton(position)
                }
                override fun onTabReselect(position: Int) {

                }
            })
        }
        // Shows the action fragment as the first view without waiting for a tab tap.
        showPagerDependButton(0)
    }

    companion object {
        const val ROUTE_PATH = "/plan/PlanActivity"
    }
}
