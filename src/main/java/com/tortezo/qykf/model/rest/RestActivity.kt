/*
 * Shows a rest screen between training actions. bindView shows the next action and asks the
 * presenter for interaction data, and the presenter's callback then picks one of two modes. If the
 * response item requires rest, a countdown of restTime seconds runs and the buttons are
 * relabelled. Otherwise a 5-second countdown runs, and the second button can extend it by 30
 * seconds. Each timer finish, and each forward button, opens follow training at sort minus one for
 * the same package and closes this screen. onDestroy cancels both timers.
 */
package com.tortezo.qykf.model.rest

import android.os.Bundle
import android.text.Html
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.response.PackageAction
import com.tortezo.qykf.common.response.PatientTrainMutualServiceBean
import com.tortezo.qykf.common.utils.NeedRestCountDownTimer
import com.tortezo.qykf.common.utils.RestCountDownTimer
import com.tortezo.qykf.common.utils.RouterHelper
import com.tortezo.qykf.common.utils.imageload.ImageLoad
import kotlinx.android.synthetic.main.activity_rest.*
import kotlinx.android.synthetic.main.layout_title.*

/**
 * @description 约定休息界面
 */
@Route(path = RestActivity.ROUTE_PATH)
class RestActivity : BaseKtMvpActivity<RestContract.View, RestPresenter>(), RestContract.View, View.OnClickListener {
    private var myCountDownTimer: RestCountDownTimer? = null //约定休息定时器
    var needRestCountDownTimer: NeedRestCountDownTimer? = null //需要约定休息定时器
    @Autowired(name = "bean")
    @JvmField
    var packageAction: PackageAction? = null //当前动作

    @JvmField
    @Autowired(name = "index")
    var index: Int? = 0 //当前第几个动作

    // Saved by the presenter callback so onClick can tell which mode is active. It stays null
    // until the response arrives, and until then both buttons take their non-forced paths.
    var patientTrainMutualServiceBean: PatientTrainMutualServiceBean? = null

    override fun getContentViewLayout(): Int {
        return R.layout.activity_rest
    }

    override fun bindView(savedInstanceState: Bundle?) {
        ivBack.setOnClickListener(this)
        tvRestSkip.setOnClickListener(this)
        tvRestAddRest.setOnClickListener(this)

        tvRestActionTitle?.text = "下一项：${packageAction?.name}"
        ImageLoad.get()
            .load(this, packageAction?.coverId, ivRestActionImg, 0)

        // Missing action data falls back to package id 0 and an empty action id. The reply comes
        // back through showPatientTrainMutualService.
        presenter.patientTrainMutualService(packageAction?.actionPackageId ?: 0, packageAction?.id ?: "")
    }

    override fun createPresenter(): RestPresenter = RestPresenter()

    /**
     * 展示患者互动消息
     */
    override fun showPatientTrainMutualService(patientTrainMutualServiceBean: PatientTrainMutualServiceBean) {
        this.patientTrainMutualServiceBean = patientTrainMutualServiceBean
        if (patientTrainMutualServiceBean.item != null
                && patientTrainMutualServiceBean.item.isNeedRest) {
            //强制约定休息
            llRestNeedRest?.visibility = View.VISIBLE
            // restTime is in seconds, so integer division by 60 shows whole minutes. For example,
            // 150 is shown as 2.
            tvRestNeedRestContent.text = Html.fromHtml(
                    "<font color='#000000'>为保证康复效果, 建议<br></font>" +
                            "<font color='#FF6400'>${patientTrainMutualServiceBean.item.restTime / 60}分钟</font>" +
                            "<font color='#000000'>后开始此训练</font>")
            tvRestAddRest?.text = "坚持训练"
            tvRestSkip?.text = "稍后再练"
            needRestCountDownTimer = patientTrainMutualServiceBean.item?.restTime?.let {
                // Converted to milliseconds with one-second ticks, so a restTime of 150 gives a
                // 150000 ms countdown.
                NeedRestCountDownTimer((it * 1000).toLong(), 1000L, tvRestNeedRestTime,
                        NeedRestCountDownTimer.CallBack {
                            // The target position is sort minus one, so an action with sort 3
                            // passes 2. A null sort passes 0.
                            RouterHelper.openFollowTrainingActivity(this@RestActivity, packageAction?.sort?.minus(1)
                                    ?: 0, packageAction?.actionPackageId.toString())
                            finish()
                        })
            }
            needRestCountDownTimer?.start()

        } else {
            tvRestProgressRest?.text = "休息"
            //非强制
            rlRestNoNeedRest?.visibility = View.VISIBLE
            // Fixed 5000 ms rest, drawn on circleBar and tvRestProgress with one-second ticks.
            myCountDownTimer = RestCountDownTimer(5000, 1000, circleBar, tvRestProgress)
            myCountDownTimer?.mOnFinishListener = {
                RouterHelper.openFollowTrainingActivity(this, packageAction?.sort?.minus(1)
                        ?: 0, packageAction?.actionPackageId.toString())
                finish()
            }
            myCountDownTimer?.start()
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvRestSkip -> {
                // Only a non-forced rest moves on to training here. With forced rest, or with no
                // item yet, this button just closes the screen.
                if (patientTrainMutualServiceBean?.item != null
                        && patientTrainMutualServiceBean?.item?.isNeedRest == false) {
                    //跳过 跳转下一项训练页面
                    RouterHelper.openFollowTrainingActivity(this, packageAction?.sort?.minus(1)
                            ?: 0, packageAction?.actionPackageId.toString())
                }
                finish()

            }
            R.id.tvRestAddRest -> {
                // With forced rest this button ends the wait early and goes straight to training.
                // The forced timer is cancelled so it cannot fire afterwards.
                if (patientTrainMutualServiceBean?.item != null
                        && patientTrainMutualServiceBean?.item?.isNeedRest == true) {
                    //跳过 跳转下一项训练页面
                    RouterHelper.openFollowTrainingActivity(this, packageAction?.sort?.minus(1)
                            ?: 0, packageAction?.actionPackageId.toString())
                    needRestCountDownTimer?.cancel()
                    finish()
                } else {
                    //增加休息
                    myCountDownTimer?.cancel()
                    myCountDownTimer = null
                    // Reads the number currently shown in tvRestProgress and adds 30 seconds. For
                    // example, a label of 3 gives a new 33000 ms timer with the same finish
                    // behaviour.
                    val addT = "${tvRestProgress?.text}".toInt()
                    myCountDownTimer = RestCountDownTimer(((addT + 30) * 1000).toLong(), 1000, circleBar, tvRestProgress)
                    myCountDownTimer?.mOnFinishListener = {
                        RouterHelper.openFollowTrainingActivity(this, packageAction?.sort?.minus(1)
                                ?: 0, packageAction?.actionPackageId.toString())
                        finish()
                    }
                    myCountDownTimer?.start()
                }

            }
            R.id.ivBack -> {

                //返回键
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the rest timers from opening training after this screen is gone.
        myCountDownTimer?.cancel()
        myCountDownTimer = null
        needRestCountDownTimer?.cancel()
    }

    // This screen shows nothing extra on error; the presenter's error path only hides the loading
    // indicator.
    override fun showErrorView(msg: CharSequence?, icon: Int) {}

    companion object {
        const val ROUTE_PATH = "/rest/RestActivity"
    }
}
