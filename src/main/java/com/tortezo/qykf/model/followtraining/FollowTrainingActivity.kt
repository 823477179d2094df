/*
 * Plays the actions of one training package as a sequence of videos. The presenter loads the
 * package, then showFollowTrainingBean picks the current action, sets up the player and fills the
 * drawer list that FollowTrainingController builds. Finishing a video, or tapping complete, marks
 * the action with isFinish 2 and asks the presenter to clock it in. completeSuccess passes the
 * action to RehabilitationFragment and leaves for the rest or completion page. rehabilitationBean
 * and index are the shared state that every navigation, selection and overlay method reads, so
 * index must point into the loaded list before any of them runs.
 */
package com.tortezo.qykf.model.followtraining

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.dialog.ActionDialog
import com.tortezo.qykf.common.dialog.CommonDialog
import com.tortezo.qykf.common.response.ActionDetailBean
import com.tortezo.qykf.common.response.PackageAction
import com.tortezo.qykf.common.response.RehabilitationBean
import com.tortezo.qykf.common.utils.RouterHelper
import com.tortezo.qykf.common.utils.ScreenUtils
import com.tortezo.qykf.common.utils.imageload.ImageLoad
import com.tortezo.qykf.common.view.videoview.PrepareView
import com.tortezo.qykf.common.view.videoview.VodControlView
import com.tortezo.qykf.model.rehabilitation.RehabilitationFragment
import kotlinx.android.synthetic.main.activity_follow_training.*
import kotlinx.android.synthetic.main.layout_title.*
import xyz.doikki.videoplayer.player.BaseVideoView

@Route(path = FollowTrainingActivity.ROUTE_PATH)
class FollowTrainingActivity : BaseKtMvpActivity<FollowTrainingContract.View, FollowTrainingPresenter>(),
    FollowTrainingContract.View,
    View.OnClickListener {
    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }

    companion object {
        const val ROUTE_PATH = "/followTraining/FollowTrainingActivity"
        /**
         * Extra keys for the route; the injector reads the same literal strings, so renaming a key
         * here alone leaves its field at the default.
         */
        const val ACTION_PACKAGE_ID = "actionPackageId"
        const val INDEX = "index"
    }

    @Autowired(name = ACTION_PACKAGE_ID)
    @JvmField
    var actionPackageId: String? = null

    /**
     * Position of the current action in rehabilitationBean.list; getCurrentFollow treats -1 as
     * "choose the first unfinished action", and every read turns null into 0.
     */
    @Autowired(name = INDEX)
    @JvmField
    var index: Int? = 0

    /**
     * 是否由点击播放区域触发的暂停
     */
    var isButtonClick: Boolean? = false


    private var followTrainingController: FollowTrainingController? = null
    private var layoutManager: LinearLayoutManager? = null
    private var actionDialog: ActionDialog? = null
    /**
     * Null until showFollowTrainingBean runs; the order of its list defines what index means.
     */
    var rehabilitationBean: RehabilitationBean? = null
    /**
     * Cleared whenever a new action starts; once showActionDetail fills it, getActionTrainDetail
     * opens the dialog instead of toggling the buttons.
     */
    var actionDetailBean: ActionDetailBean? = null
    /**
     * Set from the drawer's open state each time it comes to rest; 0 shows the dark icon set with
     * black titles, 1 the write icons with white titles.
     */
    var drawerStatus = 0 //默认为指导视频动作选择抽屉状态 0=视频抽屉状态 1=写动作信息
    /**
     * Created on first need and reused; its listeners are set again on each use so they capture
     * the latest position.
     */
    var commonDialog: CommonDialog? = null

    override fun getContentViewLayout(): Int {
        return R.layout.activity_follow_training
    }

    override fun bindView(savedInstanceState: Bundle?) {
        setSwipeBackEnable(false)
        tvFollowTrainingSkip?.setOnClickListener(this)
        tvFollowTrainingComplete?.setOnClickListener(this)
        ivBack?.setOnClickListener(this)
        llFollowAction?.setOnClickListener(this)
        drawerLayout?.setOnClickListener(this)
        llFollowPlaying?.setOnClickListener(this)
        llFollowDetail?.setOnClickListener(this)

        videoView.setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    // 准备中
                    1 -> {
                        ivFollowBackground.visibility = View.VISIBLE
                    }
                    // 播放中
                    3 -> {
                        ivFollowBackground.visibility = View.GONE
                        llFollowSelectAction.visibility = View.GONE
                    }
                    // 暂停
                    4 -> {
                        if (isButtonClick == true) {
                            setActionInfo()
                        }
                        isButtonClick = false
                    }
                    // 播放完成
                    5 -> {
                        // Same path as the complete button: an unfinished action is marked 2
                        // locally before the clock-in request, and an already finished one goes
                        // straight to completeSuccess.
                        val packageAction = rehabilitationBean?.list?.get(index?:0) as PackageAction
                        if(packageAction.isFinish != 2) {
                            packageAction.isFinish = 2
                            presenter?.actionClockService(packageAction)
                        } else {
                            completeSuccess(packageAction)
                        }
                        // Forces the bar to full at completion, whatever the last progress update
                        // showed.
                        progressHorizontal?.progress = 100
                    }
                }
            }

            override fun onPlayerStateChanged(playerState: Int) {

            }
        })

        llFollowLeft?.layoutParams = llFollowLeft?.layoutParams?.apply {
            // The panel takes 266/375 of the screen width, e.g. 1080 px gives 1080*266/375 = 766
            // px after integer division.
            width = ScreenUtils.getScreenWidth(this@FollowTrainingActivity) * 266 / 375
        }

        // 初始化 FollowTrainingController
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerview.layoutManager = layoutManager
        followTrainingController = FollowTrainingController(this@FollowTrainingActivity)
        // The !! holds because the controller was assigned on the line before.
        recyclerview.setController(followTrainingController!!)

        followTrainingController?.setLoadingMessage(
            R.string.loading,
            R.string.the_end,
            R.string.button_reload
        )
        llFollowActionList.setOnClickListener(this)
        llFollowLeft.setOnClickListener(this)
        llFollowPrevious.setOnClickListener(this)
        llFollowNext.setOnClickListener(this)

        drawerLayout?.setDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
                // Only the resting state updates drawerStatus, so the icons change once the drawer
                // has finished opening or closing, not during a drag.
                if (newState == DrawerLayout.STATE_IDLE) {
                    //0=视频抽屉状态 1=写动作信息
                    drawerStatus = if (drawerLayout?.isDrawerOpen(Gravity.LEFT) == true) 1 else 0
                    setDrawerView(drawerStatus)
                }
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerOpened(drawerView: View) {
            }

            override fun onDrawerClosed(drawerView: View) {
            }
        })
        // An absent package id is sent as an empty string.
        presenter.patientTodayTrainActionPackage(actionPackageId?:"")
    }

    /**
     * Both cards start hidden, and package id "1" keeps them hidden. Otherwise previous shows when
     * index > 0 and next when an item follows, e.g. with 4 items index 0 shows only next and index
     * 3 only previous.
     */
    fun setActionInfo() {
        llFollowPrevious?.visibility = View.INVISIBLE
        llFollowNext?.visibility = View.INVISIBLE
        llFollowSelectAction?.visibility = View.VISIBLE
        if (actionPackageId == "1") {
            return
        }
        if ((index?:0) > 0) {
            llFollowPrevious?.visibility = View.VISIBLE
            val previousAction = rehabilitationBean?.list?.get((index?.minus(1) ?: 0)) as PackageAction
            ImageLoad.get().load(this@FollowTrainingActivity, previousAction.coverId,
                ivFollowPreviousActionImg, 0)
            tvFollowPreviousActionTitle.text = previousAction.name
        }
        if (((rehabilitationBean?.list?.size ?: 0) - 1) > (index?:0)) {
            val nextAction = rehabilitationBean?.list?.get(index?.plus(1) ?: 0) as PackageAction
            llFollowNext?.visibility = View.VISIBLE
            ImageLoad.get().load(this@FollowTrainingActivity, nextAction.coverId,
                ivFollowNextActionImg, 0)
            tvFollowNextActionTitle.text = nextAction.name
        }
    }

    /**
     * State 1 leaves the estimate icon as it was and only turns its title white; any value other
     * than 0 or 1 changes nothing.
     */
    fun setDrawerView(drawerStatus: Int) {
        when (drawerStatus) {
            0 -> {
                ivFollowActionImg.setImageResource(R.mipmap.icon_follow_action)
                ivFollowDetailImg.setImageResource(R.mipmap.icon_follow_detail)
                ivFollowEstimateImg.setImageResource(R.mipmap.icon_follow_estimate)
                if (resources != null) tvFollowActionTitle.setTextColor(resources.getColor(R.color.black))
                if (resources != null) tvFollowDetailTitle.setTextColor(resources.getColor(R.color.black))
                if (resources != null) tvFollowEstimateTitle.setTextColor(resources.getColor(R.color.black))
            }
            1 -> {
                ivFollowActionImg.setImageResource(R.mipmap.icon_follow_write_action)
                ivFollowDetailImg.setImageResource(R.mipmap.icon_follow_write_detail)
                if (resources != null) tvFollowActionTitle.setTextColor(resources.getColor(R.color.white))
                if (resources != null) tvFollowDetailTitle.setTextColor(resources.getColor(R.color.white))
                if (resources != null) tvFollowEstimateTitle.setTextColor(resources.getColor(R.color.white))
            }
            else -> {
            }
        }
    }


    override fun createPresenter(): FollowTrainingPresenter {
        return FollowTrainingPresenter()
    }

    /**
     * The list is loaded once, so pull-to-refresh is turned off. getCurrentFollow may move index,
     * and the chosen item is marked selected before appendList so the first build already shows
     * the highlight.
     */
    override fun showFollowTrainingBean(rehabilitationBean: RehabilitationBean) {
        this.rehabilitationBean = rehabilitationBean
        recyclerview?.setRefreshing(false)
        recyclerview?.setRefreshEnabled(false)
        // set current follow
        val packageAction = getCurrentFollow(rehabilitationBean) as PackageAction
        packageAction.isSelect = true
        setVideoInfoController(packageAction)
        followTrainingController?.appendList(rehabilitationBean.list, true, false)
    }

    /**
     * Type 1 on an action whose isFinish is 2 asks before replaying it. Type 2, which the previous
     * and next buttons pass, always switches at once.
     */
    override fun clickItem(position: Int, type: Int) {
        drawerLayout?.closeDrawer(Gravity.LEFT)
        if ((rehabilitationBean?.list?.get(position)?.isFinish == 2) && type == 1) {
            if (commonDialog == null) {
                commonDialog = CommonDialog(this)
            }
            commonDialog?.setTitle_2("已完成\"" + rehabilitationBean?.list?.get(position)?.name + "\"训练，\n是否再次进行训练")
                ?.setFirstButtonText_2("不，继续当前训练")
                ?.setSecondButtonText_2("是，在训练一次")
                ?.setFirstButtonBackground_2(
                    resources.getDrawable(
                        R.drawable.shape_ff6400_line
                    )
                )
            // Keeps the current action: the video resumes and the paused overlay hides.
            commonDialog?.setMFirstListener {
                videoView?.resume()
                llFollowSelectAction?.visibility = View.GONE
                commonDialog?.dismiss()
            }
            // Replays the chosen action through setVideoInfoController, which builds a new player
            // controller.
            commonDialog?.setMNextListener {
                index = position
                setVideoInfoController(rehabilitationBean?.list?.get(position))
                setSelectIndex(index?:0)
                commonDialog?.dismiss()
            }
            commonDialog?.show()
            return
        }

        llFollowSelectAction.visibility = View.GONE

        // index is set before the calls below because getActionTrainDetail and setSelectIndex both
        // read it. Clearing actionDetailBean makes getActionTrainDetail toggle the buttons instead
        // of reopening the previous action's dialog.
        index = position
        actionDetailBean = null
        getActionTrainDetail()
        startPlay(rehabilitationBean?.list?.get(position))  //开始视频播放
        setSelectIndex(index?:0)//使列表的选中项所有其他均为false,并且重置
    }

    /**
     * 动态显示评估和写动作信息
     */
    private fun getActionTrainDetail() {
        // With no detail loaded, the estimate and notice buttons follow the current action's
        // hasAssess and hasNotice flags; a loaded detail opens the dialog instead.
        if (actionDetailBean == null) {
            if (rehabilitationBean?.list?.get(index?:0)?.hasAssess == true) {
                llFollowEstimate?.visibility = View.VISIBLE
            } else {
                llFollowEstimate?.visibility = View.GONE
            }

            if (rehabilitationBean?.list?.get(index?:0)?.hasNotice == true) {
                llFollowDetail?.visibility = View.VISIBLE
            } else {
                llFollowDetail?.visibility = View.GONE
            }
        } else {
            showActionDialog()
        }
    }

    /**
     * 开始视频的播放
     */
    private fun startPlay(packageAction: PackageAction?) {
        // Reuses the controller from setVideoInfoController and changes only the title and the
        // url.
        videoView?.release()
        actionDetailBean = null
        titleName?.text = packageAction?.name
        videoView?.setUrl(packageAction?.videoId)
        videoView?.start()
    }

    override fun completeSuccess(packageAction: PackageAction) {
        // The fragment is updated only when its actionDataRefresh is set; skip always follows.
        RehabilitationFragment.actionDataRefresh?.modify(packageAction)
        skip(packageAction)
    }

    /**
     * 有it的话跳转休息页 无跳转完成页面
     */
    private fun skip(packageAction: PackageAction?) {
        // An action whose actionPackageId is 1 goes straight to the completion page.
        if ((packageAction?.actionPackageId == 1)) {
            RouterHelper.openActionCompleteActivity(this, actionPackageId)
            finish()
        } else {
            // After the last action there is no next one, and the completion page opens.
            val packageAction = rehabilitationBean?.let { getNextFollowAction(it) }
            if (packageAction != null) {
                // The rest page gets the next action, and this screen finishes in every branch.
                RouterHelper.openRestActivity(this, packageAction)
            } else {
                RouterHelper.openActionCompleteActivity(this, actionPackageId)
            }
            finish()
        }
    }

    override fun showActionDetail(actionDetailBean: ActionDetailBean) {
        this.actionDetailBean = actionDetailBean
        showActionDialog()
    }

    private fun showActionDialog() {
        val item = actionDetailBean?.list
        // The detail list gets type 2 before it reaches the dialog.
        item?.type = 2
        // One dialog is kept and reused; when the detail list is null it opens with whatever
        // content it last held.
        if (actionDialog == null) {
            actionDialog = ActionDialog(this@FollowTrainingActivity)
        }
        actionDialog?.show()

        actionDetailBean?.list?.let {
            actionDialog?.setActionInfo(it)
        }
    }

    /**
     * 使列表的选中项所有其他均为false,并且重置
     */
    private fun setSelectIndex(index: Int) {
        // Only the item at index ends up selected, and none if index is outside the list, e.g.
        // index 2 of 4 gives false, false, true, false. The rebuild then redraws the drawer.
        rehabilitationBean?.list?.let {
            for ((i, item) in it.withIndex()) {
                item?.isSelect = i == index
            }
        }
        followTrainingController?.requestModelBuild()
    }

    /**
     * 视频播放信息封装
     */
    private fun setVideoInfoController(packageAction: PackageAction?) {
        // 释放当前播放器
        videoView?.release()

        // 设置标题
        titleName?.text = packageAction?.name
        // 视频播放基本配置
        videoView.setUrl(packageAction?.videoId)
        // A new controller is built on each call, so successive actions never share prepare or
        // control views. Orientation and gestures are off, seeking stays on, and VodControlView
        // mirrors progress into progressHorizontal.
        var controller = xyz.doikki.videocontroller.StandardVideoController(this@FollowTrainingActivity)
        controller.setEnableOrientation(false)
        val prepareView = PrepareView(this@FollowTrainingActivity).apply {
            setClickStart()
        }
        controller.addControlComponent(prepareView)
        // 底部播放控制，进度同步到 progressHorizontal
        val vodControlView = VodControlView(this@FollowTrainingActivity).apply {
            setProgressBar(progressHorizontal)
        }
        controller.addControlComponent(vodControlView)
        controller.setGestureEnabled(false)
        controller.setCanChangePosition(true)
        videoView.setVideoController(controller)
        videoView.start()
    }


    override fun onPause() {
        super.onPause()
        // This pause reaches the state listener with isButtonClick false, so no overlay opens.
        videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player after the activity's own teardown.
        videoView.release()
    }

    override fun onBackPressed() {
        // The player gets the back press first, and the activity closes only when the player does
        // not consume it.
        if (!videoView.onBackPressed()) {
            super.onBackPressed()
        }
    }


    /**
     * 默认选中 未完成的第一个，全部完成则第一个
     */
    private fun getCurrentFollow(rehabilitationBean: RehabilitationBean?): PackageAction? {
        // With -1, the loop writes each position into index and stops at the first item whose
        // isFinish is not 2, e.g. [2, 2, 1] gives 2. If every item is finished, index falls back
        // to 0. Each branch calls getActionTrainDetail with the final index.
        if (this.index == -1) {
            rehabilitationBean?.list?.let {
                for ((i, item) in it.withIndex()) {
                    index = i
                    if (item?.isFinish != 2) {
                        getActionTrainDetail()
                        return item
                    }
                }
            }
            this.index = 0
            getActionTrainDetail()
            return rehabilitationBean?.list?.get(index?:0)
        } else {
            getActionTrainDetail()
            return rehabilitationBean?.list?.get(index?:0)
        }
    }

    /**
     * follow action下一个动作
     */
    private fun getNextFollowAction(rehabilitationBean: RehabilitationBean?): PackageAction? {
        // Past the last item there is none, e.g. 4 items at index 3 return null.
        return if (((rehabilitationBean?.list?.size ?: 0) - 1) > (index?:0)) {
            // skip calls this before index changes, so the result is the action after the one just
            // finished or skipped.
            rehabilitationBean?.list?.get(index?.plus(1) ?: 0) as PackageAction
        } else {
            null
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvFollowTrainingComplete -> {
                val packageAction = rehabilitationBean?.list?.get(index?:0) as PackageAction
                if (packageAction.isFinish != 2) {
                    packageAction.isFinish = 2
                    presenter?.actionClockService(packageAction)
                } else {
                    completeSuccess(packageAction)
                }
            }
            R.id.tvFollowTrainingSkip -> {
                // Skipping moves on without marking the action finished or telling the fragment.
                val item = rehabilitationBean?.list?.get(index?:0) as PackageAction
                skip(item)
            }
            R.id.ivBack -> {
                finish()
            }
            R.id.llFollowActionList -> {
                drawerLayout?.openDrawer(Gravity.LEFT)
            }
            R.id.llFollowLeft -> {
                // Swaps the paused overlay for the skip bar.
                llFollowTrainingSkip.visibility = View.VISIBLE
                llFollowSelectAction.visibility = View.GONE
            }
            R.id.llFollowPlaying -> {
                // Set before either call, and only a pause clears it, so after a resume it stays
                // true until the next pause.
                isButtonClick = true
                if ((videoView != null && videoView.isPlaying())) {
                    videoView?.pause()
                } else {
                    videoView?.resume()
                }
            }
            R.id.llFollowDetail -> {
                val position = index?:0
                // Asks for the current action's detail in this package; showActionDetail is the
                // view callback that stores a detail and opens the dialog.
                presenter.patientActionTrainDetail(rehabilitationBean?.list?.get(position)?.id ?: "", actionPackageId?:"")
            }
            R.id.llFollowPrevious -> {
                // Previous and next pass type 2, so a finished neighbour plays without the confirm
                // dialog.
                clickItem(index?.minus(1) ?: 0, 2)
            }
            R.id.llFollowNext -> {
                clickItem(index?.plus(1) ?: 0, 2)
            }
            else -> {
            }
        }
    }

}
