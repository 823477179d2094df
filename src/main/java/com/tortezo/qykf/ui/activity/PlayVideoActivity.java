/*
 * Plays a list of training-action videos one after another and reports progress to the server as
 * it goes. The list arrives as JSON in the launching intent. For the selected index, the presenter
 * fetches that action's detail, and the success callback either plays the video from its saved
 * offset or, for a finished action, shows a repeat prompt first. Video completion, the arrow and
 * skip/done controls, leaving the screen and returning from AI training all report progress
 * through loadUpdateActionPrecess, and the report flagged as last opens the result screen. Between
 * actions a 30-second rest countdown runs, and when it ends the next detail is loaded.
 */
package com.tortezo.qykf.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.tortezo.qykf.R;
import com.tortezo.qykf.common.utils.ActivityManager;
import com.tortezo.qykf.manager.AppARouterManager;
import com.tortezo.qykf.model.net.bean.ChangeActionStatusBean;
import com.tortezo.qykf.model.net.bean.TrainingProgramDetailBean;
import com.tortezo.qykf.model.net.bean.TrainingProgramListBean;
import com.tortezo.qykf.model.net.bean.UpdateActionPrecessBean;
import com.tortezo.qykf.model.net.body.ChangeActionStatusBody;
import com.tortezo.qykf.model.net.body.InquireAboutActionDetailsBody;
import com.tortezo.qykf.model.net.body.UpdateActionPrecessBody;
import com.tortezo.qykf.mvp.contract.BaseContract;
import com.tortezo.qykf.mvp.presenter.ActionFollowVideoPresenter;
import com.tortezo.qykf.pose.model.ActionTemplateConfig;
import com.tortezo.qykf.ui.base.BaseActivity;
import com.tortezo.qykf.util.LogUtil;
import com.tortezo.qykf.util.RxTimer;
import com.tortezo.qykf.video.PlayVideo;
import com.tortezo.qykf.video.listener.VideoPlayListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public class PlayVideoActivity extends BaseActivity implements BaseContract.TrainingFollowVideoView {
    @BindView(R.id.video_player)
    PlayVideo mVideoPlayer;
    @BindView(R.id.linear_video_repeat)
    LinearLayout mLinearVideoRepeat;
    @BindView(R.id.linear_video_skip_done)
    LinearLayout mLinearVideoSkipDone;
    @BindView(R.id.btn_negate)
    Button mBtnNegate;
    @BindView(R.id.btn_approve)
    Button mBtnApprove;
    @BindView(R.id.btn_skip)
    Button mBtnSkip;
    @BindView(R.id.btn_done)
    Button mBtnDone;
    @BindView(R.id.linear_video_rest)
    LinearLayout mLinearVideoRest;
    @BindView(R.id.tv_next_item_name)
    TextView mTvNextItemName;
    @BindView(R.id.tv_timer_hint)
    TextView mTvTimerHint;
    @BindView(R.id.ai_pro_btn)
    ImageView mAiProBtn;
    /**
     * Index into mTrainingProgramDetailBeans of the action being played or about to be loaded. The
     * right arrow can push it one or more past the last index, and skip/done treat that as the end
     * of the list.
     */
    private int mCountPosition;
    private int mOldPosition;
    /**
     * Lightweight action list parsed from the intent JSON; only ids and names are read from it,
     * while playback data comes from mTrainingProgramDetailBean.
     */
    List<TrainingProgramListBean.ParamBodyDTO.ListDTO> mTrainingProgramDetailBeans;
    BaseContract.TrainingFollowVideoPresenter mPresenter;
    private int mActionPackageId;
    /**
     * Set by videoPlay and cleared after an AI training return, so onResume resumes playback only
     * when this screen started it.
     */
    private boolean isVideoRunning = false;
    /**
     * Once true, onPause no longer uploads progress, because the home and back paths handle the
     * pause themselves.
     */
    private boolean isBackPressed = false;
    /**
     * Records a rest countdown that finished while the screen was not visible, so onResume can run
     * endRest later.
     */
    private boolean isRestPending = false;
    /**
     * Cleared when the final ("last") progress report returns, which stops onPause from sending
     * another report after the result screen has been opened.
     */
    private boolean isIntentVideoUpdateProcess = true;
    /**
     * Detail of the currently loaded action; it stays null until the first detail load succeeds,
     * and the progress and playback methods dereference it.
     */
    private TrainingProgramDetailBean.ParamBodyDTO.ListDTO mTrainingProgramDetailBean;
    /**
     * AI template for the current action; null when there is none or its load failed, which the AI
     * button checks before launching.
     */
    ActionTemplateConfig currentActionTemplateConfig;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected void findView() {
        // The presenter reports back through the BaseContract view callbacks below, so it must
        // exist before applyData issues the first request.
        mPresenter = new ActionFollowVideoPresenter(this);
        mAiProBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setListener() {
        // Declining the repeat prompt closes the screen without playing the already finished
        // action.
        mBtnNegate.setOnClickListener(view -> {
            mLinearVideoRepeat.setVisibility(View.GONE);
            ActivityManager.getInstance().finishActivity(PlayVideoActivity.this);
        });
        // Accepting the repeat prompt runs the same start sequence as
        // onLoadInquireAboutActionDetailsSuccess does for an unfinished action.
        mBtnApprove.setOnClickListener(view -> {
            mLinearVideoRepeat.setVisibility(View.GONE);
            videoPlay();
            loadChangeActionStatus();
            mAiProBtn.setVisibility(mTrainingProgramDetailBean.isIsAiTutorial() ? View.VISIBLE : View.INVISIBLE);
            // 如果此动作支持AI跟练，则请求配置文件
            if (mTrainingProgramDetailBean.isIsAiTutorial()) {
                if (mTrainingProgramDetailBean.getAiJson().length() > 0) {
                    loadAiTrainingConfig(mTrainingProgramDetailBean.getAiJson());
                }
            }
        });
        // The arrow controls have already moved mCountPosition. Skip reports the current action as
        // unfinished and loads the detail at the new index. Example: with 5 actions at index 4, a
        // right arrow makes it 5, so skip sends the last report instead of loading.
        mBtnSkip.setOnClickListener(view -> {
            if (mCountPosition >= mTrainingProgramDetailBeans.size()) {
                loadUpdateActionPrecess(false, true);
                return;
            }
            loadUpdateActionPrecess(false);
            mLinearVideoSkipDone.setVisibility(View.GONE);
            String bodyId = mTrainingProgramDetailBeans.get(mCountPosition).getId();
            loadInquireAboutActionDetails(bodyId, mActionPackageId);
        });
        // Same as skip except the progress is reported as fully done (isDone true), which records
        // the whole video length.
        mBtnDone.setOnClickListener(view -> {
            if (mCountPosition >= mTrainingProgramDetailBeans.size()) {
                loadUpdateActionPrecess(true, true);
                return;
            }
            // 请求更新进度信息
            loadUpdateActionPrecess(true);
            mLinearVideoSkipDone.setVisibility(View.GONE);
            String bodyId = mTrainingProgramDetailBeans.get(mCountPosition).getId();
            loadInquireAboutActionDetails(bodyId, mActionPackageId);
        });
        // Resets the counters on the shared config before each launch so a new AI session starts
        // from zero.
        mAiProBtn.setOnClickListener(view -> {
            if (currentActionTemplateConfig == null) {
                ToastUtils.showShort("没有配置文件");
                return;
            }
            currentActionTemplateConfig.setAlreadyTrainingKeepTime(0);
            currentActionTemplateConfig.setAlreadyTrainingCount(0);
            AppARouterManager.getInstance().startAiTrainingPrepareActivity(this, currentActionTemplateConfig, mTrainingProgramDetailBean);
        });
    }

    @Override
    protected void applyData() {
        // 获取Position
        mCountPosition = getIntent().getIntExtra("intent_action_select_position", -1);
        mActionPackageId = getIntent().getIntExtra("intent_action_package_id", -1);
        String mJsonBean = getIntent().getStringExtra("intent_action_video_data");
        if (TextUtils.isEmpty(mJsonBean)) {
            ToastUtils.showShort("错误的数据");
            return;
        }
        // 获取数组列表
        try {
            // Empty or unparseable JSON returns early, so no video is set up and no request is
            // sent.
            mTrainingProgramDetailBeans = GsonUtils.fromJson(mJsonBean, new TypeToken<ArrayList<TrainingProgramListBean.ParamBodyDTO.ListDTO>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("错误的视频数据");
            return;
        }
        // The player callbacks are installed before the first detail request, so they are in place
        // by the time the response starts playback.
        initVideo();
        // 通过id查询动作详细信息
        String mBodyId = mTrainingProgramDetailBeans.get(mCountPosition).getId();
        loadInquireAboutActionDetails(mBodyId, mActionPackageId);
    }

    private void loadInquireAboutActionDetails(String id, int actionPackageId) {
        loadInquireAboutActionDetails(id, actionPackageId, false);
    }

    /**
     * Hides the AI button until the new detail decides its visibility. isRefresh is only passed
     * through to the presenter and comes back in the detail callbacks.
     */
    private void loadInquireAboutActionDetails(String id, int actionPackageId, boolean isRefresh) {
        mAiProBtn.setVisibility(View.INVISIBLE);
        InquireAboutActionDetailsBody body = new InquireAboutActionDetailsBody();
        body.setId(id);
        body.setActionPackageId(actionPackageId);
        mPresenter.loadInquireAboutActionDetails(body.buildBody("patient_action_train_details_service"), isRefresh);
    }

    private void loadUpdateActionPrecess(boolean isDone) {
        loadUpdateActionPrecess(isDone, false);
    }

    /**
     * Builds the progress report for the current mTrainingProgramDetailBean in seconds. Done:
     * nowUseTime = allTime - finishTime (allTime if that is ≤ 0), e.g. 120 - 30 = 90, and
     * finishTime becomes 120. Not done: the player position is used, e.g. 75000 ms becomes 75 s,
     * so nowUseTime = 75 - 30 = 45 (clamped at 0) and finishTime = 75 (kept at 30 if the position
     * is ≤ 0). isLast comes back in the callbacks, which open the result screen.
     */
    private void loadUpdateActionPrecess(boolean isDone, boolean isLast) {
        UpdateActionPrecessBody mUpdateActionPrecessBody = new UpdateActionPrecessBody();
        mUpdateActionPrecessBody.setId(mTrainingProgramDetailBean.getId());
        if (isDone) {
            long nowTime = mVideoPlayer.getGSYVideoManager().getCurrentPosition() / 1000;
            long newUseTime = mTrainingProgramDetailBean.getAllTime() - mTrainingProgramDetailBean.getFinishTime();
            mUpdateActionPrecessBody.setNowUseTime(newUseTime <= 0 ? mTrainingProgramDetailBean.getAllTime() : newUseTime);
            mUpdateActionPrecessBody.setFinishTime(mTrainingProgramDetailBean.getAllTime());
            mUpdateActionPrecessBody.setVideoTime(mTrainingProgramDetailBean.getAllTime());
        } else {
            long newFinishTime = mVideoPlayer.getGSYVideoManager().getCurrentPosition() / 1000;
            long finishTime = newFinishTime - mTrainingProgramDetailBean.getFinishTime();
            mUpdateActionPrecessBody.setNowUseTime(finishTime <= 0 ? 0 : finishTime);
            mUpdateActionPrecessBody.setFinishTime(newFinishTime <= 0 ? mTrainingProgramDetailBean.getFinishTime() : newFinishTime);
            mUpdateActionPrecessBody.setVideoTime(mTrainingProgramDetailBean.getAllTime());
        }
        LogUtil.d("loadUpdateActionPrecess -> " + GsonUtils.toJson(mUpdateActionPrecessBody));
        mPresenter.loadUpdateActionPrecess(mUpdateActionPrecessBody.buildBody("patient_reh_action_add_progress"), isLast);
    }

    private void loadChangeActionStatus() {
        // Sends status value 2 for the whole action package each time an action starts playing.
        ChangeActionStatusBody mChangeActionStatusBody = new ChangeActionStatusBody(2, mActionPackageId);
        mPresenter.loadChangeActionStatus(mChangeActionStatusBody.buildBody("patient_action_package_status_update_service"));
    }

    private void loadAiTrainingConfig( String url) {
        mPresenter.loadAiTrainingConfig(url);
    }

    // 视频初始化
    private void initVideo() {
        // The player's thumbnail is a center-cropped background image, and its title and back
        // button stay hidden.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.pic_background);
        mVideoPlayer.setThumbImageView(imageView);
        mVideoPlayer.getTitleTextView().setVisibility(View.INVISIBLE);
        mVideoPlayer.getBackButton().setVisibility(View.INVISIBLE);
        mVideoPlayer.setNeedOrientationUtils(false);
        // The player's own back button is routed to this activity's onBackPressed, so it pauses
        // rather than closing the screen.
        mVideoPlayer.getBackButton().setOnClickListener(view -> {
            onBackPressed();
        });
        mVideoPlayer.setVideoAllCallBack(new VideoPlayListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                LogUtil.e(PlayVideoActivity.class.getName() + ": onPrepared -> 加载成功 -> " + mVideoPlayer.getDuration());
                LogUtil.e(PlayVideoActivity.class.getName() + ": 当前播放状态 = " + mVideoPlayer.getCurrentState());
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                LogUtil.e(PlayVideoActivity.class.getName() + ": onClickStartIcon -> 点击了开始按键播放" + mVideoPlayer.getDuration());
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                LogUtil.e(PlayVideoActivity.class.getName() + ": onAutoComplete -> 播放完成");
                // An arrow already chose the next action; skip or done loads it.
                if (mLinearVideoSkipDone.getVisibility() == View.VISIBLE) {
                    return;
                }
                // When the last index finishes, the final report is sent. Otherwise progress is
                // reported for the finished action, the cursor advances, and a 30-second rest
                // shows the next action's name; the detail is loaded only when the rest ends.
                mOldPosition = mCountPosition;
                if (mCountPosition >= mTrainingProgramDetailBeans.size() - 1) {
                    // 播放完最后一个动作，跳转动作完成界面
                    loadUpdateActionPrecess(false, true);
                    return;
                }
                // 开始更新播放状态
                loadUpdateActionPrecess(false);
                mCountPosition += 1;
                TrainingProgramListBean.ParamBodyDTO.ListDTO mBean = mTrainingProgramDetailBeans.get(mCountPosition);
                // 设置显示倒计时布局
                mLinearVideoRest.setVisibility(View.VISIBLE);
                mAiProBtn.setVisibility(View.INVISIBLE);
                mTvTimerHint.setText("30");
                mTvNextItemName.setText(mBean.getName());
                restTimer(30);
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                // Any playback error closes the screen after a toast, with no retry.
                LogUtil.e(PlayVideoActivity.class.getName() + ": onAutoComplete -> 播放异常，请重试");
                ToastUtils.showLong("播放异常，请重试");
                ActivityManager.getInstance().finishActivity(PlayVideoActivity.this);
            }
        });
        // 切换视频按键控制
        mVideoPlayer.setVideoCtrlListener(v -> {
            // The left arrow stops at index 0, but the right arrow has no upper bound; the
            // skip/done handlers check for an index past the end. Both arrows only move the cursor
            // and show skip/done, and the video keeps its current state.
            if (v.getId() == R.id.btn_keep_on) {
                // 继续播放，无需处理
            } else if (v.getId() == R.id.btn_home) {
                // Leaving for home reports progress and tears down the player before finishing
                // both this screen and the action list screen.
                goHomeUpdateActionProcessAndReleaseVideo();
            } else if (v.getId() == R.id.btn_left_arrow) {
                mOldPosition = mCountPosition;
                mCountPosition = Math.max(mCountPosition - 1, 0);
                // 显示跳过按键
                mLinearVideoSkipDone.setVisibility(View.VISIBLE);
                return;
            } else if (v.getId() == R.id.btn_right_arrow) {
                mOldPosition = mCountPosition;
                mCountPosition = mCountPosition + 1;
                // 显示跳过按键
                mLinearVideoSkipDone.setVisibility(View.VISIBLE);
                return;
            }
        });
    }

    /**
     * The "previous" control shows only when position > 0; the "next" control always shows,
     * because moving past the last action ends the session.
     */
    private void setVideoData(int position) {
        // 保存位置信息
        mCountPosition = position;
        // 位置大于0时显示上一个视频按键
        boolean isShowLast = mCountPosition > 0;
        mVideoPlayer.setLastVideo(isShowLast);
        mVideoPlayer.setNextVideo(true);
    }

    /**
     * Skipped when the player is null. The video plays from the start for a finished action
     * (isFinish == 2); otherwise it seeks to the saved finishTime in milliseconds, e.g. 45 s
     * becomes 45000.
     */
    private void videoPlay() {
        // 视频播放
        if (mVideoPlayer != null) {
            isVideoRunning = true;
            setVideoData(mCountPosition);
            // 获取的总毫秒数
            long xx = mVideoPlayer.getGSYVideoManager().getDuration();
            LogUtil.e("videoPlay（） Duration -> " + xx);
            String videoId = mTrainingProgramDetailBean.getVideoId();
            // 是否从头播放
            boolean isStartOfTop = true;
            mVideoPlayer.setUp(videoId, isStartOfTop, "");
            // 跳到指定进度
            mVideoPlayer.setSeekOnStart(mTrainingProgramDetailBean.getIsFinish() == 2 ? 0 : mTrainingProgramDetailBean.getFinishTime() * 1000L);
            mVideoPlayer.startPlayLogic();
        }
    }

    /**
     * Counts down from time in one-second steps under the key "restTimer", writing each tick into
     * the hint text. The player's progress bar is hidden for the duration of the rest.
     */
    private void restTimer(int time) {
        mAiProBtn.setVisibility(View.INVISIBLE);
        mVideoPlayer.setProgressbarVideoVisibility(View.INVISIBLE);
        RxTimer.getInstance().intervalRange("restTimer", time, 1, new RxTimer.IIntervalRange() {
            @Override
            public void doNext(long number) {
                mTvTimerHint.setText(String.valueOf(number));

            }

            @Override
            public void doComplete() {
                // The timer can finish after the screen is no longer visible. In that case the load
                // waits for onResume.
                if (!isVisible()) {
                    isRestPending = true;
                    return;
                }
                endRest();
            }
        });
    }

    /** Loads the next action's detail and hides the rest layout. */
    private void endRest() {
        // mCountPosition was already advanced before the rest started, so this loads the next
        // action. isRefresh is true to tell it apart from the other loads.
        String bodyId = mTrainingProgramDetailBeans.get(mCountPosition).getId();
        loadInquireAboutActionDetails(bodyId, mActionPackageId, true);

        mLinearVideoRest.setVisibility(View.GONE);
        mVideoPlayer.setProgressbarVideoVisibility(View.VISIBLE);
        // The AI button stays hidden until the new detail has loaded.
        mAiProBtn.setVisibility(View.INVISIBLE);
    }

    private void goHomeUpdateActionProcessAndReleaseVideo() {
        // The flag is set first so the onPause triggered by finishing does not upload progress a
        // second time. The callback is cleared before release so that no completion or error
        // handler runs on a released player.
        isBackPressed = true;
        mVideoPlayer.onVideoPause();
        loadUpdateActionPrecess(false);
        mVideoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        ActivityManager.getInstance().finishActivity(ActionProgramListActivity.class.getName());
        ActivityManager.getInstance().finishActivity(PlayVideoActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A rest that finished in the background is completed here before playback is resumed.
        if (isRestPending) {
            isRestPending = false;
            endRest();
        }
        // After an AI return isVideoRunning is false, and onActivityResult runs before onResume,
        // so the paused video stays paused during the rest.
        if (isVideoRunning) {
            mVideoPlayer.onVideoResume();
        }
    }

    @Override
    protected void onPause() {
        mVideoPlayer.onVideoPause();

        // Progress is saved on every pause, except after back or home, after the final report, or
        // before any detail has loaded.
        if (!isBackPressed) {
            if (isIntentVideoUpdateProcess && mTrainingProgramDetailBean != null) {
                loadUpdateActionPrecess(false);
            }
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Removes this activity from ActivityManager and lets the presenter release its resources.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().finishActivity(PlayVideoActivity.this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String classActivity = PlayVideoActivity.class.getName();
        LogUtil.e(classActivity + ": onActivityResult -> AI跟训返回:" + requestCode + ":" + resultCode);
        // 接收AI跟训返回值，自动切换下一个
        if (requestCode == 666 && resultCode == 666) {
            // 播放完最后一个动作，跳转动作完成界面
            if (mCountPosition >= mTrainingProgramDetailBeans.size() - 1) {
                AppARouterManager.getInstance().startActionResultActivityFormAi(PlayVideoActivity.this, mTrainingProgramDetailBean.getActionPackageId());
                return;
            }
            mOldPosition = mCountPosition;
            mCountPosition = mCountPosition + 1;
            TrainingProgramListBean.ParamBodyDTO.ListDTO mBean = mTrainingProgramDetailBeans.get(mCountPosition);
            // 设置显示倒计时布局
            mLinearVideoRest.setVisibility(View.VISIBLE);
            mAiProBtn.setVisibility(View.INVISIBLE);
            mTvTimerHint.setText("30");
            mTvNextItemName.setText(mBean.getName());
            restTimer(30);
            // 暂停播放视频
            if (mVideoPlayer.getGSYVideoManager() != null) {
                isVideoRunning = false;
                // The old video is rewound and paused so it does not keep playing during the rest
                // countdown.
                mVideoPlayer.getGSYVideoManager().seekTo(0);
                mVideoPlayer.getGSYVideoManager().pause();
            }
        }
    }

    /**
     * super is not called, so the default back handling does not run. Back only pauses the video
     * and marks isBackPressed, which turns off the progress upload in onPause.
     */
    @Override
    public void onBackPressed() {
        if (mVideoPlayer.getRlVideoCtrl().getVisibility() != View.VISIBLE) {
            mVideoPlayer.onVideoPauseToggle();
        }
        mVideoPlayer.onVideoPause();
        isBackPressed = true;
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void hideLoadingView() {
        hideLoading();
    }

    @Override
    public void onLoadAiTrainingConfigSuccess(ActionTemplateConfig actionTemplateConfig) {
        // The config is stored even when checkConfig fails. Only the button visibility depends on
        // the check, so a hidden button keeps an invalid config.
        boolean right = ActionTemplateConfig.checkConfig(actionTemplateConfig);
        mAiProBtn.setVisibility(right?View.VISIBLE : View.INVISIBLE);
        currentActionTemplateConfig = actionTemplateConfig;
    }

    @Override
    public void onLoadAiTrainingConfigFail(int error, String message) {
        mAiProBtn.setVisibility(View.INVISIBLE);
        currentActionTemplateConfig = null;
    }

    @Override
    public void onLoadInquireAboutActionDetailsSuccess(TrainingProgramDetailBean data, boolean isRefresh) {
        // A response with no detail only refreshes the arrow visibility.
        // mTrainingProgramDetailBean keeps the previous action's value.
        if (data.getParamBody() == null || data.getParamBody().getList() == null) {
            setVideoData(mCountPosition);
            return;
        }
        mTrainingProgramDetailBean = data.getParamBody().getList();
        // A finished action is set up without playing, and the repeat prompt's approve button
        // starts it.
        if (mTrainingProgramDetailBean.getIsFinish() == 2) {
            String videoId = mTrainingProgramDetailBean.getVideoId();
            // 是否从头播放
            boolean isStartOfTop = true;
            mVideoPlayer.setUp(videoId, isStartOfTop, "");
            mLinearVideoRepeat.setVisibility(View.VISIBLE);
            return;
        }
        mLinearVideoRepeat.setVisibility(View.GONE);
        videoPlay();
        loadChangeActionStatus();
        mAiProBtn.setVisibility(mTrainingProgramDetailBean.isIsAiTutorial() ? View.VISIBLE : View.INVISIBLE);
        // 如果此动作支持AI跟练，则请求配置文件
        if (mTrainingProgramDetailBean.isIsAiTutorial()) {
            if (mTrainingProgramDetailBean.getAiJson().length() > 0) {
                loadAiTrainingConfig(mTrainingProgramDetailBean.getAiJson());
            }
        }
    }

    @Override
    public void onLoadInquireAboutActionDetailsFail(int error, String message, boolean isRefresh) {
        LogUtil.e("查询动作详情信息失败 -> error -> " + error + ", mExMsg-> " + message);
    }

    @Override
    public void onLoadUpdateActionPrecessSuccess(UpdateActionPrecessBean data, boolean isLast) {
        // Only the final report navigates; intermediate reports are silent.
        if (isLast) {
            isIntentVideoUpdateProcess = false;
            // 播放完所有动作，跳转动作结果界面
            AppARouterManager.getInstance().startActionResultActivity(PlayVideoActivity.this, mActionPackageId);
        }
    }

    @Override
    public void onLoadUpdateActionPrecessFail(int error, String message, boolean isLast) {
        LogUtil.e("更新播放状态失败 -> error -> " + error + ", mExMsg-> " + message);
        // The result screen opens on failure as well, after a toast about the progress update
        // failing.
        if (isLast) {
            isIntentVideoUpdateProcess = false;
            ToastUtils.showLong("更新进度失败，再次训练时请选择\"已做过\"");
            AppARouterManager.getInstance().startActionResultActivity(PlayVideoActivity.this, mActionPackageId);
        }
    }

    @Override
    public void onLoadChangeActionStatusSuccess(ChangeActionStatusBean data) {
        LogUtil.d("修改动作包状态 -> " + data.getResultDesc());
    }

    @Override
    public void onLoadChangeActionStatusFail(int error, String message) {
        LogUtil.e("修改动作包状态失败 -> error -> " + error + ", mExMsg-> " + message);
    }
}
