/*
 * Shows a patient's actions as a Gantt chart. Once the view is bound it asks the presenter for
 * data. showAction rebuilds one header column per day, or per week past 14 days, then in posted
 * callbacks widens the content area, adds one bar per action and moves the tip marker to the
 * current day. Tapping a bar sends that action's id to the presenter, and showDialog shows an
 * action in a reused dialog whose video is released when it closes.
 */
package com.tortezo.qykf.model.plan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.android.chubei.common.utils.dp
import com.tortezo.qykf.App
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpFragment
import com.tortezo.qykf.common.dialog.ActionDialog
import com.tortezo.qykf.common.response.ActionBean
import com.tortezo.qykf.common.response.CaseBean
import com.tortezo.qykf.common.response.MilestoneBean
import xyz.doikki.videoplayer.player.VideoView

class ActionFragment : BaseKtMvpFragment<PlanContract.View, PlanPresenter>(), PlanContract.View,
    View.OnClickListener {

    var actionDialog: ActionDialog? = null
    /**
     * Set to the day or week label by showAction and checked again inside its posted callbacks to
     * pick the week-mode formulas.
     */
    var unit: String? = ""
    companion object {
        fun getInstance(): ActionFragment {
            return ActionFragment()
        }
    }

    override fun bindView(root: View) {
        presenter.patientActionGanttChart()
    }

    override fun showUpdateCase(type: Int, content: String) {
        TODO("Not yet implemented")
    }

    override fun showMilestone(milestoneBean: MilestoneBean?) {
    }

    override fun showNowCase(userInfoBean: CaseBean) {
        TODO("Not yet implemented")
    }

    override fun showErrorView(msg: CharSequence, icon: Int) {
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_action
    }

    override fun createPresenter(context: Context): PlanPresenter {
        return PlanPresenter()
    }

    override fun showAction(actionBean: ActionBean) {
        // Old columns and bars are cleared first so a repeated call does not stack a second chart
        // on top of the first.
        requireView().findViewById<LinearLayout>(R.id.llActionTip).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llActionContent).removeAllViews()
        requireView().findViewById<LinearLayout>(R.id.llActionTitle).removeAllViews()
        var times = 0
        // Up to 14 days the chart is shown per day, otherwise per week
        if (actionBean.all <= 14) {
            times = actionBean.all
            unit = "天"
        } else {
            // Rounded up, so all=20 gives 3 week columns and the last partial week has a column.
            times = (actionBean.all + 6) / 7
            unit = "周"
        }
        for (i in 0 until times) {
            val inflate = LayoutInflater.from(App.app).inflate(R.layout.item_action_title, null)
            val actionTitleItem = ActionTitleItem(activity, inflate)
            actionTitleItem.setActionItem(i, unit ?: "")
            requireView().findViewById<LinearLayout>(R.id.llActionTitle)?.addView(inflate)
        }
        // The block runs later on the UI thread, after the header columns have been added.
        requireView().findViewById<LinearLayout>(R.id.llActionTitle)?.post {
            val linearLayout =
                requireView().findViewById<LinearLayout>(R.id.llActionContent)
            val layoutParams =
                requireView().findViewById<LinearLayout>(R.id.llActionContent).layoutParams
            // Each column is 80dp wide. The same total width, scaled to the day count, is passed to
            // every bar, so bars line up with the columns.
            layoutParams.width = 80.dp.toInt() * times
            linearLayout.layoutParams = layoutParams

            actionBean.list?.forEach { actionList ->
                val inflate =
                    LayoutInflater.from(App.app).inflate(R.layout.item_action_content, null)
                val actionContentItem = ActionContentItem(activity, inflate)
                // In week mode, with 80dp as 160px, all=20 gives 160*20/7=457px, slightly under
                // the 480px of the three columns; in day mode times equals all, so each day is
                // exactly 80dp.
                actionContentItem.setActionContentItem(actionList, actionBean.all, if (unit == "周") 80.dp.toInt() * actionBean.all / 7 else 80.dp.toInt() * times)
                actionContentItem.mOnClickListener = {
                    presenter.findActionInfo(actionList.actionId.toString())
                }
                requireView().findViewById<LinearLayout>(R.id.llActionContent)?.addView(inflate)
            }

            // Posted again so the tip is placed after the bars are added and ivActionTips may have
            // a measured width; a missing icon counts as 0.
            requireView().findViewById<LinearLayout>(R.id.llActionContent)?.post {

                val linearLayout =
                    requireView().findViewById<LinearLayout>(R.id.llActionTip)
                val layoutParams =
                    requireView().findViewById<LinearLayout>(R.id.llActionTip).layoutParams
                // The cast assumes llActionTip's layout params are RelativeLayout params and
                // throws otherwise.
                layoutParams as RelativeLayout.LayoutParams
                layoutParams.apply {
                    leftMargin = if (unit == "周") {
                        // Whole weeks take 80dp each and leftover days a seventh of 80dp: now=10
                        // gives 80dp + 80dp*3/7, then 20dp is added and half the icon width
                        // removed to center the icon.
                        80.dp.toInt() * (actionBean.now / 7) + 80.dp.toInt() * (actionBean.now % 7) / 7 + 20.dp.toInt() - (requireView().findViewById<ImageView>(
                            R.id.ivActionTips
                        )?.width?.div(2) ?: 0)
                    } else {
                        80.dp.toInt() * actionBean.now + 20.dp.toInt() - (requireView().findViewById<ImageView>(
                            R.id.ivActionTips
                        )?.width?.div(2) ?: 0)
                    }
                }
                linearLayout.layoutParams = layoutParams

            }
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    override fun showDialog(actionBean: ActionBean) {
        // Created once and reused; with no activity it stays null and the calls below do nothing.
        if (actionDialog == null) actionDialog = activity?.let { ActionDialog(it) }
        actionDialog?.show()
        // Replaces any earlier listener; pausing and releasing the video stops playback when the
        // dialog closes.
        actionDialog?.setOnDismissListener {
            actionDialog?.findViewById<VideoView>(R.id.videoView)?.pause()
            actionDialog?.findViewById<VideoView>(R.id.videoView)?.release()
        }
        actionDialog?.setActionInfo(actionBean.item)
    }
}
