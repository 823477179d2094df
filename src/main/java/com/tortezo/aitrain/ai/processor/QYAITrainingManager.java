/*
 * Runs an AI-guided training session: each detected ML Kit pose is wrapped, median-filtered,
 * tagged with a training side and drawn, then handed to whichever step processor is active. Steps
 * advance from PREPARE to START to GUIDE, with an optional SIDE_CHANGE between guide rounds.
 * Processors run one at a time on a single-thread executor and report back through mGuideHandle,
 * whose main-looper handler forwards prompts, error points, audio, keep time and step changes to
 * the listener. A 50 ms timer counts seconds of use and seconds without a pose, restarting from
 * START or reporting a lost pose when those counts grow too large. The constructor starts the
 * timer, music and preloading, start must then be called to begin the steps, and clean tears
 * everything down.
 */
package com.tortezo.aitrain.ai.processor;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.mlkit.vision.pose.Pose;
import com.tortezo.aitrain.ai.bean.ActionProcess;
import com.tortezo.aitrain.ai.bean.ActionTemplateConfig;
import com.tortezo.aitrain.ai.bean.BonesPoint;
import com.tortezo.aitrain.ai.bean.DetectionItem;
import com.tortezo.aitrain.ai.bean.QYResource;
import com.tortezo.aitrain.ai.bean.ScoringCriteria;
import com.tortezo.aitrain.ai.interfaces.QYPoseFilter;
import com.tortezo.aitrain.ai.interfaces.QYPoseProcess;
import com.tortezo.aitrain.ai.interfaces.QYPoseProcessorListener;
import com.tortezo.aitrain.ai.mlkit.GraphicOverlay;
import com.tortezo.aitrain.ai.pose.YYPoint;
import com.tortezo.aitrain.ai.pose.YYPose;
import com.tortezo.aitrain.ai.pose.YYPoseGraphic;
import com.tortezo.aitrain.utils.AngleUtil;
import com.tortezo.aitrain.utils.FileDownloadUtils;
import com.tortezo.aitrain.utils.QYAudioPlayUtil;
import com.tortezo.aitrain.utils.QYDetectionItemManage;
import com.tortezo.aitrain.utils.QYResourceManage;
import com.tortezo.aitrain.utils.YYDiskCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Training流程的管理器。
 * 对Training涉及到的主要业务逻辑进行控制。
 */

public class QYAITrainingManager implements QYPoseProcess {
    private static final String TAG = "QYTrainingManager";
    protected Context mContext;
    private final GraphicOverlay graphicOverlay;
    private final ActionTemplateConfig actionTemplateConfig;
    private final YYPoseGraphic poseGraphic;
    protected QYPoseProcessorListener processorListener;
    /**
     * Created by openTimer and ticking every 50 ms; set back to null by closeTimer so openTimer
     * can create a new one.
     */
    private Timer timer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts 50 ms ticks and wraps at 20, so one wrap equals one second of unpaused time.
     */
    private int timeInterval = 0;
    /**
     * Holds one of the step constants below and starts at PREPARE; it is changed by
     * processNextProcessor, the find methods and the no-pose fallback.
     */
    private int processorStep = PREPARE;
    /**
     * Exists only while in PREPARE after start(false); it is cleared and nulled when the session
     * leaves PREPARE.
     */
    private QYPrepareProcessor prepareProcessor;
    /**
     * The start, guide or side-change processor currently handed to executorService; its
     * actionProcess supplies the next or rollback id when steps advance.
     */
    private QYCommonProcessor commonProcessor;
    // 准备
    private static final int PREPARE = 1;
    // 开始
    private static final int START = 2;
    // 引导
    private static final int GUIDE = 3;
    // 换边
    private static final int SIDE_CHANGE = 4;
    // 无pose重新计时
    private static final int NO_POSE_RESTART_TIME = 10;
    // 无pose等待超时
    private static final int NO_POSE_WAIT_TIME_OUT = 30;
    /**
     * Number of finished guide rounds; it is incremented when the guide process list runs out and
     * is compared with the quota training count to decide finishing and side changes.
     */
    private int alreadyTrainingCount = 0;
    /**
     * Seconds of unpaused time, reported to the listener once per second.
     */
    private int alreadyTrainingUseTime = 0;
    // 训练方向
    private String trainingSide = "any";
    // 最后一次pose
    private YYPose lastPose;
    // 检测无效pose时间
    private int detectionNonePoseTime = 0;
    // Whether the no-pose fallback has run since the last pose
    private boolean noPoseRestarted = false;
    // 是否暂停
    private boolean isPaused;
    // 最好的采分标准
    protected ScoringCriteria bestScoringCriteria;
    //音频播放工具类
    private final QYAudioPlayUtil audioPlayUtil;
    // bgm播放
    private MediaPlayer mMediaPlayer = new MediaPlayer();
    // 姿态过滤器
    private final QYPoseFilter poseFilter = new QYMedianFilter();
    /**
     * A single thread, so only one processor runs at a time; clean shuts it down and sets it to
     * null, which executeProcessor checks for.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Kept apart from executorService so audio downloads never delay a processor.
     */
    private ExecutorService preloadResourceExecutorService = Executors.newSingleThreadExecutor();
    /**
     * Set by message 8 and consumed by the next valid pose, which sends a single SCREEN_SHOOT
     * event carrying screenShootKeyList.
     */
    private boolean isScreenShoot = false;
    private List<String> screenShootKeyList = new ArrayList<>();
    /**
     * Indices of pose points drawn as errors; a set, so adding an index twice has no effect.
     * Messages 2 and 3 edit it and each new pose receives it.
     */
    private final Set<Integer> errorDisplayPoints = new HashSet<>();
    /**
     * URLs already queued in the current guide round, used only when repeat prompt audio is off;
     * it is cleared whenever the session moves to another process list or starts a new round.
     */
    private final Set<String> lastProcessPlayAudioList = new HashSet<>();

    /**
     * Processors receive mGuideHandle, and its main-looper handler dispatches on msg.what, so
     * listener events and state edits triggered by processors happen on the main thread.
     */
    private final QYTrainGuideHandle mGuideHandle = new QYTrainGuideHandle(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (null != processorListener) {
                        // What 1 passes the prompt object on to the listener unchanged.
                        processorListener.handleProcessorEvent(QYGuideProcessEvent.UPDATE_PROMPT, msg.obj);
                    }
                    break;
                case 2:
                    if (msg.obj instanceof List) {
                        synchronized (this) {
                            // What 2 adds the listed indices to the error set, then redraws and
                            // reports the last pose with them marked.
                            errorDisplayPoints.addAll((List<Integer>) msg.obj);
                            lastPose.setErrorDisplayPoints(errorDisplayPoints);
                            poseGraphic.setNeedDisplayPose(lastPose, trainingSide);
                            if (null != processorListener) {
                                processorListener.handleProcessorEvent(QYGuideProcessEvent.UPDATE_ERROR_DISPLAY, lastPose);
                            }
                        }
                    }
                    break;
                case 3:
                    if (msg.obj instanceof List) {
                        synchronized (this) {
                            // What 3 removes the listed indices; indices that were never added are
                            // ignored.
                            errorDisplayPoints.removeAll((List<Integer>) msg.obj);
                            lastPose.setErrorDisplayPoints(errorDisplayPoints);
                            poseGraphic.setNeedDisplayPose(lastPose, trainingSide);
                            if (null != processorListener) {
                                processorListener.handleProcessorEvent(QYGuideProcessEvent.CLEAR_ERROR_DISPLAY, lastPose);
                            }
                        }
                    }
                    break;
                case 4:
                    if (msg.obj instanceof QYResource) {
                        QYResource resource = (QYResource) msg.obj;
                        // In GUIDE with repeat prompt audio off, each URL is queued once per round
                        // and a repeat returns before queueing; in any other step every resource
                        // is queued.
                        if (processorStep == GUIDE && !actionTemplateConfig.getActionQuota().isRepeatPromptAudio()) {
                            if (lastProcessPlayAudioList.contains(resource.getUrl())) {
                                return;
                            } else {
                                lastProcessPlayAudioList.add(resource.getUrl());
                            }
                        }
                        audioPlayUtil.appendAudioResource(resource);
                    }
                    break;
                case 5:
                    if (null != processorListener) {
                        Bundle keepTimeData = new Bundle();
                        keepTimeData.putInt("ACTION_AI_TRAINING_KEEP_TIME", msg.arg1);
                        // On even keep-time seconds, the best criteria gathered so far is sent as
                        // a copy and then reset together with the error points. For example, arg1
                        // = 4 attaches it, while arg1 = 3 sends only the time.
                        if (msg.arg1 % 2 == 0 && null != bestScoringCriteria) {
                            keepTimeData.putSerializable("TRAINING_BEST_SCORING_CRITERIA", new ScoringCriteria(bestScoringCriteria));
                            bestScoringCriteria = null;
                            errorDisplayPoints.clear();
                        }
                        processorListener.handleProcessorEvent(QYGuideProcessEvent.UPDATE_KEEP_TIME, keepTimeData);
                    }
                    break;
                case 6:
                    // arg1 == 1 follows the current process's next id; any other value follows its
                    // rollback id.
                    boolean isNext = msg.arg1 == 1;
                    processNextProcessor(isNext);
                    break;
                case 8:
                    isScreenShoot = true;
                    screenShootKeyList = (List<String>) msg.obj;
                    break;
                case 9:
                    // Result of the prepare processor: 1 moves into START. The listener is told
                    // the result either way.
                    if (msg.arg1 == 1) {
                        processNextProcessor(true);
                    }

                    if (null != processorListener) {
                        processorListener.handleProcessorEvent(QYGuideProcessEvent.TRAINING_PREPARED, msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    });

    /**
     * Audio, the timer, background music and preloading start here, but no step runs until start
     * is called.
     */
    public QYAITrainingManager(
            final Context context,
            final GraphicOverlay overlay,
            ActionTemplateConfig actionTemplateConfig,
            final QYPoseProcessorListener listener
    ) {
        this.mContext = context;
        this.graphicOverlay = overlay;
        this.actionTemplateConfig = actionTemplateConfig;
        this.poseGraphic = new YYPoseGraphic(overlay, actionTemplateConfig.getActionPresentation().getProcessBar());
        this.processorListener = listener;
        this.audioPlayUtil = new QYAudioPlayUtil(context);
        this.audioPlayUtil.start();
        openTimer();
        startPlayBgm();
        preloadResource();
    }

    // 预加载资源
    private void preloadResource() {
        // For each audio resource with a URL and no cached MP3, the file is downloaded
        // synchronously on the preload thread, passing both the NONE cache path and the MP3 cache
        // path.
        preloadResourceExecutorService.execute(() -> {
            for (QYResource resource : actionTemplateConfig.getResources()) {
                if ("audio".equals(resource.getType()) && !TextUtils.isEmpty(resource.getUrl())) {
                    if (!YYDiskCache.getInstance().isExistFile(mContext, YYDiskCache.FileType.MP3, resource.getUrl())) {
                        String originPath = YYDiskCache.getInstance().getFileCachePath(mContext, YYDiskCache.FileType.NONE, resource.getUrl());
                        String targetPath = YYDiskCache.getInstance().getFileCachePath(mContext, YYDiskCache.FileType.MP3, resource.getUrl());
                        FileDownloadUtils.downloadFileSync(resource.getUrl(), originPath, targetPath);
                    }
                }
            }
        });
    }

    /**
     * Skipping prepare calls processNextProcessor while still in PREPARE, which moves straight
     * into START. Otherwise the prepare processor runs and later reports back through message 9.
     */
    public void start(boolean skipPrepareStep) {
        if (skipPrepareStep) {
            processNextProcessor(true);
        } else {
            initPrepareProcessor();
        }
    }

    private void initPrepareProcessor() {
        this.prepareProcessor = new QYPrepareProcessor(
                mContext,
                actionTemplateConfig.getActionQuota(),
                mGuideHandle
        );
        executorService.execute(this.prepareProcessor);
    }

    /**
     * Speech gets the volume as given, while music is scaled to a quarter of it; for example 0.8
     * becomes 0.2 for the music player.
     */
    public void setVolume(float volume) {
        if (null != audioPlayUtil && null != audioPlayUtil.getTtsServiceUtil()) {
            audioPlayUtil.getTtsServiceUtil().setVolume(volume);
        }

        if (null != mMediaPlayer) {
            float defaultVolume = 0.25f;
            float finalVolume = volume * defaultVolume;
            mMediaPlayer.setVolume(finalVolume, finalVolume);
        }
    }

    /**
     * Plays the template's music on a loop, using the cached MP3 when one exists and the URL
     * otherwise. A missing resource or one that is not audio only logs, and any exception while
     * setting up is printed, leaving the music silent.
     */
    private void startPlayBgm() {
        QYResource resource = QYResourceManage.getInstance().findResource(actionTemplateConfig.getActionBaseInfo().getBgm());
        if (null == resource || !"audio".equals(resource.getType())) {
            Log.i(TAG, "BGM Resource Null Or Type Error!");
            return;
        }
        mMediaPlayer.stop();
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (YYDiskCache.getInstance().isExistFile(mContext, YYDiskCache.FileType.MP3, resource.getUrl())) {
                String present = YYDiskCache.getInstance().getFileCachePath(mContext, YYDiskCache.FileType.MP3, resource.getUrl());
                mMediaPlayer.setDataSource(present);
            } else {
                mMediaPlayer.setDataSource(resource.getUrl());
            }
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setLooping(true);
            // Playback begins only once asynchronous preparation finishes, at the default quarter
            // volume.
            mMediaPlayer.setOnPreparedListener(mediaPlayer -> {
                if (null != mMediaPlayer) {
                    mMediaPlayer.start();
                    float defaultVolume = 0.25f;
                    mMediaPlayer.setVolume(defaultVolume, defaultVolume);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While paused, updateTimeEvent stops counting, and processLastPose stops after filtering, so
     * no side detection or processor update happens.
     */
    public void pause() {
        isPaused = true;
        if (null != mMediaPlayer) {
            mMediaPlayer.pause();
        }

        if (null != audioPlayUtil) {
            audioPlayUtil.pauseAudio();
        }
    }

    public void resume() {
        isPaused = false;
        if (null != mMediaPlayer) {
            mMediaPlayer.start();
        }
        if (null != audioPlayUtil) {
            audioPlayUtil.resumeAudio();
        }
    }

    public boolean isPaused() {
        return isPaused;
    }

    @Override
    public void processLastPose(Pose pose, int rotateAngle) {
        // A frame without landmarks returns before the reset below, so such frames still count
        // toward the no-pose timeout.
        if (null == pose || CollectionUtils.isEmpty(pose.getAllPoseLandmarks())) {
            return;
        }
        // A valid pose resets the no-pose seconds and re-arms the one-time no-pose fallback.
        this.detectionNonePoseTime = 0;
        this.noPoseRestarted = false;
        lastPose = new YYPose(pose, actionTemplateConfig.getActionPresentation().getDrawPoints());
        lastPose.setRotateAngle(rotateAngle);
        // Image size and flip are set before filtering, so the filter works on a fully described
        // pose.
        lastPose.updateImageMeta(graphicOverlay.getImageWidth(), graphicOverlay.getImageHeight(), poseGraphic.isImageFlipped());
        lastPose = poseFilter.filter(lastPose);
        if (isPaused()) { // 边缘检测、显示的实时点，随着暂停继续运行
            return;
        }
        // Side is re-detected on every frame unless the current processor ignores real-time side.
        // In that case it is detected only while it is still "any", and the first concrete side is
        // kept.
        if (null == commonProcessor || !commonProcessor.actionProcess.isIgnoreRealtimeTrainingSide()) {
            trainingSide = actionTemplateConfig.getTrainingSideDetection().detectionTrainingSide(lastPose);
        } else {
            if ("any".equals(trainingSide)) {
                trainingSide = actionTemplateConfig.getTrainingSideDetection().detectionTrainingSide(lastPose);
            }
        }
        Log.d(TAG, "Training side: " + trainingSide);
        lastPose.updateTrainingSide(trainingSide);
        lastPose.setErrorDisplayPoints(errorDisplayPoints);
        poseGraphic.setNeedDisplayPose(lastPose, trainingSide);
        // The same graphic is added to the overlay on every processed frame.
        graphicOverlay.add(poseGraphic);
        if (null != processorListener) {
            processorListener.handleProcessorEvent(QYGuideProcessEvent.UPDATE_LAST_POST, lastPose);
            // The screenshot request is one-shot: the flag is cleared before the event is sent.
            if (isScreenShoot) {
                isScreenShoot = false;
                processorListener.handleProcessorEvent(QYGuideProcessEvent.SCREEN_SHOOT, screenShootKeyList);
            }
        }
        processProcessor(lastPose);
    }

    /**
     * With a known side, this measures the angle at the configured bone points for that side, then
     * reports it and feeds the scoring. Supplement flips it (120 becomes 60), and a saved initial
     * angle is subtracted as an absolute difference (60 with an initial angle of 15 becomes 45)
     * before the result is truncated to an int.
     */
    private void calculationPresentationAngle() {
        if ("any".equals(trainingSide)) {
            return;
        }
        List<BonesPoint> bonesPoints;
        DetectionItem detectionItem;
        if ("right".equals(trainingSide)) {
            bonesPoints = actionTemplateConfig.getActionPresentation().getProcessBar().getShowAnglePoints().getRight();
            detectionItem = QYDetectionItemManage.getInstance().findDetectionItem(
                    actionTemplateConfig.getActionPresentation().getProcessBar().getSectorAnglePoints().getRightRefInitialItem());
        } else {
            bonesPoints = actionTemplateConfig.getActionPresentation().getProcessBar().getShowAnglePoints().getLeft();
            detectionItem = QYDetectionItemManage.getInstance().findDetectionItem(
                    actionTemplateConfig.getActionPresentation().getProcessBar().getSectorAnglePoints().getLeftRefInitialItem());
        }
        List<YYPoint> points = BonesPoint.convertBonePoints(lastPose, bonesPoints);
        // No converted points means nothing is reported and the scoring stays as it is for this
        // frame.
        if (CollectionUtils.isEmpty(points)) {
            return;
        }
        float angle = AngleUtil.calculationAngle(points.get(0), points.get(1), points.get(2), false);
        if (actionTemplateConfig.getActionPresentation().getProcessBar().getSupplement()) {
            angle = 180 - angle;
        }
        // 减去初始位置角度值
        if (null != detectionItem && detectionItem.isSaveInitialPosition()) {
            angle = Math.abs(angle - detectionItem.getSaveInitialPositionAngle());
        }
        recalculateBestScoringCriteria((int) angle);
        if (null != processorListener) {
            processorListener.handleProcessorEvent(QYGuideProcessEvent.UPDATE_ANGLE, (int) angle);
        }
    }

    /**
     * Outside GUIDE, or with no criteria, the best is reset. Otherwise a criterion matches when
     * the angle lies in [start, end], where an end of -1 means no upper bound. A match replaces
     * the current best only when it starts above the best's end, so the best persists across
     * frames and only moves upward. Example: with [30,60] as best, angle 70 matching [61,-1]
     * replaces it, because 61 > 60; after that an angle of 45 cannot replace it, since its end is
     * -1.
     */
    private void recalculateBestScoringCriteria(int angle) {
        if (processorStep != GUIDE || CollectionUtils.isEmpty(actionTemplateConfig.getActionPresentation().getScoringCriteria())) {
            bestScoringCriteria = null;
            return;
        }
        for (ScoringCriteria criteria : actionTemplateConfig.getActionPresentation().getScoringCriteria()) {
            boolean hitAngleRange;
            if (criteria.getEndAngle() == -1) {
                hitAngleRange = angle >= criteria.getStartAngle();
            } else {
                hitAngleRange = angle >= criteria.getStartAngle() && angle <= criteria.getEndAngle();
            }
            if (!hitAngleRange) {
                continue;
            }
            if (null == bestScoringCriteria) {
                bestScoringCriteria = criteria;
            } else if (bestScoringCriteria.getEndAngle() != -1 && criteria.getStartAngle() > bestScoringCriteria.getEndAngle()) {
                bestScoringCriteria = criteria;
            }
        }
    }

    private void processProcessor(YYPose pose) {
        switch (processorStep) {
            case PREPARE:
                if (null != prepareProcessor) {
                    prepareProcessor.updateLastPose(pose);
                }
                break;
            case START:
            case SIDE_CHANGE:
                // Start and side-change processors see the pose only when every point is on
                // screen.
                if (null != commonProcessor && lastPose.isAllPointInScreen()) {
                    commonProcessor.updateLastPose(pose);
                }
                break;
            case GUIDE:
                // In GUIDE, an off-screen point hides the progress bar and skips both the angle
                // and the processor update for this frame.
                if (!lastPose.isAllPointInScreen()) {
                    poseGraphic.setDrawProgressBar(false);
                    return;
                }
                // 显示计算角度
                calculationPresentationAngle();
                // 方向检测
                boolean showAngle = !pose.isNotExpectShootingOrientation(actionTemplateConfig.getActionQuota().getShootingOrientation())
                        && !"any".equals(trainingSide);
                poseGraphic.setDrawProgressBar(showAngle);
                if (null == commonProcessor) {
                    break;
                }
                // The guide processor gets the pose only when the side is known, or when it
                // ignores real-time side.
                if (!"any".equals(trainingSide)) {
                    commonProcessor.updateTrainingSide(trainingSide);
                    commonProcessor.updateLastPose(pose);
                } else if (commonProcessor.actionProcess.isIgnoreRealtimeTrainingSide()) {
                    commonProcessor.updateLastPose(pose);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The next or rollback id is read from the current processor before it is cleared, then the
     * branch for the current step builds the next processor. The find helpers may change
     * processorStep themselves, which decides the checks after the switch.
     */
    private void processNextProcessor(boolean processNext) {
        String actionProcessorId = null;
        if (commonProcessor != null) {
            ActionProcess processBackup = commonProcessor.actionProcess;
            actionProcessorId = processNext ? processBackup.getNextProcessId() : processBackup.getRollbackProcessId();
            commonProcessor.clear();
        }
        switch (processorStep) {
            case PREPARE:
                if (null != prepareProcessor) {
                    errorDisplayPoints.clear();
                    prepareProcessor.clear();
                    prepareProcessor = null;
                }
                processorStep = START;
                commonProcessor = findFirstProcessorForStep(START);
                // With no start processes, the recursive call re-enters in START with no id, where
                // the START branch looks for the following process and moves into GUIDE when none
                // is found.
                if (null == commonProcessor) {
                    processNextProcessor(processNext);
                } else {
                    executeProcessor(commonProcessor);
                }
                break;
            case START:
                commonProcessor = findNextProcessorAfterStartProcessor(actionProcessorId);
                if (null != commonProcessor) {
                    executeProcessor(commonProcessor);
                } else if (processorListener != null) {
                    // Reaching the end from START reports TRAINING_OVER with false.
                    processorListener.handleProcessorEvent(QYGuideProcessEvent.TRAINING_OVER, false);
                }
                break;
            case GUIDE:
                // findNextProcessorAfterGuideProcessor increments alreadyTrainingCount when a
                // round completes, so comparing against this snapshot detects a finished round.
                int trainingCount = alreadyTrainingCount;
                commonProcessor = findNextProcessorAfterGuideProcessor(actionProcessorId);
                if (trainingCount != alreadyTrainingCount) {
                    // 清空上次播放音频记录
                    lastProcessPlayAudioList.clear();
                    // 清除上次数据
                    errorDisplayPoints.clear();
                    // The redraw clears the error marks from the displayed pose right away, rather
                    // than waiting for the next frame.
                    lastPose.setErrorDisplayPoints(errorDisplayPoints);
                    poseGraphic.setNeedDisplayPose(lastPose, trainingSide);
                    // 开始新的一轮流程
                    if (null != processorListener) {
                        Bundle countData = new Bundle();
                        if (null != bestScoringCriteria) {
                            countData.putSerializable("TRAINING_BEST_SCORING_CRITERIA", new ScoringCriteria(bestScoringCriteria));
                        }
                        countData.putInt("ACTION_AI_TRAINING_COUNT", alreadyTrainingCount);
                        processorListener.handleProcessorEvent(QYGuideProcessEvent.UPDATE_COUNT, countData);
                    }
                    // 重计采分标准
                    bestScoringCriteria = null;
                }
                if (null != commonProcessor) {
                    executeProcessor(commonProcessor);
                } else if (processorListener != null) {
                    // With no processor after a guide step the quota has been met, so the
                    // finishing audio is queued and TRAINING_OVER is reported with true.
                    audioPlayUtil.appendAudioResource(QYResource.trainingOverResource());
                    processorListener.handleProcessorEvent(QYGuideProcessEvent.TRAINING_OVER, true);
                }
                break;
            case SIDE_CHANGE:
                commonProcessor = findNextProcessorAfterSideChangeProcessor(actionProcessorId);
                // If the side-change branch finds no processor, nothing starts and the listener
                // gets no process update.
                if (null != commonProcessor) {
                    executeProcessor(commonProcessor);
                }
                break;
            default:
                // An unknown step drops the current processor and returns without hiding the bar
                // or informing the listener.
                commonProcessor = null;
                return;
        }

        // The angle progress bar belongs only to GUIDE, so any other step hides it.
        if (processorStep != GUIDE) {
            poseGraphic.setDrawProgressBar(false);
        }

        if (null != commonProcessor && null != processorListener) {
            // The listener gets a deep copy carrying the processor's side, not the running process
            // object itself.
            ActionProcess actionProcess = commonProcessor.actionProcess.deepCopy();
            actionProcess.setTrainingSideBackup(commonProcessor.trainingSide);
            processorListener.handleProcessorEvent(QYGuideProcessEvent.UPDATE_PROCESS, actionProcess);
        }
    }

    /**
     * Reads the field once, so a concurrent clean that nulls it is seen as a skip; an executor
     * already shut down rejects the task, which is only logged.
     */
    private void executeProcessor(Runnable processor) {
        ExecutorService executor = executorService;
        if (null == executor) {
            return;
        }
        try {
            executor.execute(processor);
        } catch (RejectedExecutionException e) {
            Log.i(TAG, "Processor not run, executor shut down");
        }
    }

    /**
     * When there is no further start process, the step switches to GUIDE and the first guide
     * processor is used. Either way the audio history is cleared.
     */
    private QYCommonProcessor findNextProcessorAfterStartProcessor(String actionProcessorId) {
        QYCommonProcessor nextProcessor;
        ActionProcess actionProcess = this.actionTemplateConfig.findNextStartActionProcess(actionProcessorId);
        if (null == actionProcess) {
            processorStep = GUIDE;
            nextProcessor = findFirstProcessorForStep(GUIDE);
        } else {
            nextProcessor = new QYStartProcessor(mContext, actionProcess, trainingSide, mGuideHandle);
        }
        // 清空上次播放音频记录
        lastProcessPlayAudioList.clear();
        return nextProcessor;
    }

    /**
     * An exhausted guide list ends a round. Detection items that save an initial position without
     * storing it have their saved angle, point and initial statistics reset to NaN or null. Then
     * the count grows and the method returns null if the quota is met; otherwise it starts side
     * change when due, or the guide list again.
     */
    private QYCommonProcessor findNextProcessorAfterGuideProcessor(String actionProcessorId) {
        QYCommonProcessor nextProcessor = null;
        ActionProcess actionProcess = this.actionTemplateConfig.findNextGuideActionProcess(actionProcessorId);
        if (null == actionProcess) { // 表示指导流程结束
            if (null != commonProcessor && !CollectionUtils.isEmpty(commonProcessor.loadProcessDetectionItems())) {
                for (DetectionItem detectionItem : commonProcessor.loadProcessDetectionItems()) {
                    // 需要保存初始位置
                    if (detectionItem.isSaveInitialPosition() && !detectionItem.isStoreInitialPosition()) {
                        detectionItem.saveInitialPositionAngle(Float.NaN);
                        detectionItem.setSavePositionPoint(null);
                        detectionItem.setLastInitialMedianDifferenceValue(Float.NaN);
                        detectionItem.setLastInitialMaxValue(Float.NaN);
                        detectionItem.setLastInitialMinValue(Float.NaN);
                        detectionItem.setLastInitialMedianValue(Float.NaN);
                    }
                }
            }
            // 次数+1
            alreadyTrainingCount += 1;
            // 是否达到所有训练轮数
            if (isTrainingFinished(alreadyTrainingCount)) {
                return null;
            }

            // 是否需要换边
            if (isNeedChangeSide(alreadyTrainingCount)) { // 切换到换边流程
                this.processorStep = SIDE_CHANGE;
                nextProcessor = findFirstProcessorForStep(SIDE_CHANGE);
            }
            // Also covers a due side change whose template has no side-change processes, which
            // falls back to GUIDE.
            if (null == nextProcessor) {
                processorStep = GUIDE;
                nextProcessor = findFirstProcessorForStep(GUIDE);
            }
        } else {
            nextProcessor = new QYGuideProcessor(mContext, actionProcess, trainingSide, mGuideHandle);
        }
        return nextProcessor;
    }

    private QYCommonProcessor findNextProcessorAfterSideChangeProcessor(String actionProcessorId) {
        QYCommonProcessor nextProcessor;
        ActionProcess actionProcess = this.actionTemplateConfig.findNextSideChangeActionProcess(actionProcessorId);
        // When the side-change list runs out, the session returns to the first guide process.
        if (null == actionProcess) { // 表示换边流程结束
            processorStep = GUIDE;
            nextProcessor = findFirstProcessorForStep(GUIDE);
        } else {
            nextProcessor = new QYSideChangeProcessor(mContext, actionProcess, trainingSide, mGuideHandle);
        }
        // 清空上次播放音频记录
        lastProcessPlayAudioList.clear();
        return nextProcessor;
    }

    /**
     * Returns null when the template has no process for that step, or when the step is PREPARE or
     * unknown.
     */
    private QYCommonProcessor findFirstProcessorForStep(int step) {
        switch (step) {
            case GUIDE:
                ActionProcess actionProcess = this.actionTemplateConfig.findFirstGuideActionProcess();
                if (null != actionProcess) {
                    return new QYGuideProcessor(mContext, actionProcess, trainingSide, mGuideHandle);
                }
                break;
            case SIDE_CHANGE:
                actionProcess = this.actionTemplateConfig.findFirstSideChangeActionProcess();
                if (null != actionProcess) {
                    return new QYSideChangeProcessor(mContext, actionProcess, trainingSide, mGuideHandle);
                }
                break;
            case START:
                actionProcess = this.actionTemplateConfig.findFirstStartActionProcess();
                if (null != actionProcess) {
                    return new QYStartProcessor(mContext, actionProcess, trainingSide, mGuideHandle);
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Finished once the count reaches the quota; a quota of 0 or less therefore finishes after the
     * first round.
     */
    private boolean isTrainingFinished(int alreadyTrainingCount) {
        return alreadyTrainingCount >= actionTemplateConfig.getActionQuota().getTrainingCount();
    }

    private boolean isNeedChangeSide(int alreadyTrainingCount) {
        if (!actionTemplateConfig.getActionQuota().getBilateral()) { // 单边训练，不需要换边
            return false;
        }
        // Example: a quota of 6 switches sides after round 3, and a quota of 5 switches after
        // round 2, because 5 / 2 truncates to 2.
        if (actionTemplateConfig.getActionQuota().getLoopRule() == 0) { // 训练次数达到总次数一半时，在换边
            return alreadyTrainingCount == (actionTemplateConfig.getActionQuota().getTrainingCount() / 2);
        }
        // Any other loop rule switches sides after every round except the last.
        return !isTrainingFinished(alreadyTrainingCount); // 每次结束，都自动换边
    }

    /**********************Timer***********************/
    protected void openTimer() {
        // Only one timer exists at a time; it runs updateTimeEvent on its own thread, starting at
        // once and repeating with a 50 ms delay.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    updateTimeEvent();
                }
            }, 0, 50);
        }
    }

    public void closeTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Called on the timer thread, so the broadcast and the UPDATE_USE_TIME event are also sent
     * from that thread; only the no-pose check is posted to the main thread, where message
     * handling also runs.
     */
    protected void updateTimeEvent() {
        if (isPaused()) {
            return;
        }
        timeInterval++;
        if (timeInterval == 20) {
            timeInterval = 0;
            alreadyTrainingUseTime += 1;
            detectionNonePoseTime += 1;
            Intent intent = new Intent();
            intent.setAction("PROCESS_UPDATE_TIME_EVENT_ID");
            intent.putExtra("PROCESS_UPDATE_TIME_SECOND", 1);
            mContext.sendBroadcast(intent);
            if (null != processorListener) {
                processorListener.handleProcessorEvent(QYGuideProcessEvent.UPDATE_USE_TIME, alreadyTrainingUseTime);
            }
            // Posting to the main thread keeps the step change in handleDetectionNonePose on the
            // same thread as the mGuideHandle messages.
            mainHandler.post(this::handleDetectionNonePose);
        }
    }

    /**
     * Checked once per second. Under 10 seconds without a pose nothing happens, and from 31
     * seconds on TRAINING_NO_DETECT_POSE is reported every second until a pose arrives. Between
     * these, in GUIDE only and once per no-pose spell, the session falls back to START.
     */
    private void handleDetectionNonePose() {
        if (processorStep == PREPARE) {
            return;
        }
        if (detectionNonePoseTime < NO_POSE_RESTART_TIME) {
            return;
        }
        // 超时未检测到合适的Pose，训练结束
        if (detectionNonePoseTime > NO_POSE_WAIT_TIME_OUT) {
            if (null != processorListener) {
                processorListener.handleProcessorEvent(QYGuideProcessEvent.TRAINING_NO_DETECT_POSE, true);
            }
            return;
        }

        if (processorStep != GUIDE || noPoseRestarted) {
            return;
        }
        processorStep = START;
        noPoseRestarted = true;
        if (null != commonProcessor) {
            // The guide processor's run count is set to the finished rounds before it is cleared.
            commonProcessor.actionProcess.setRunTimes(alreadyTrainingCount);
            commonProcessor.clear();
        }
        // This first start processor is only an anchor: processNextProcessor takes its next id and
        // clears it, so the start process after it (or the first guide process when none follows)
        // is what actually runs.
        commonProcessor = findFirstProcessorForStep(START);
        processNextProcessor(true);
    }

    /**
     * Only the timer stops on the calling thread; the player, processors, executors and audio are
     * released on a new thread. shutdownNow interrupts a processor that is still running.
     */
    @Override
    public void clean() {
        closeTimer();
        new Thread(() -> {
            if (null != mMediaPlayer) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            if (null != prepareProcessor) {
                prepareProcessor.clear();
                prepareProcessor = null;
            }
            if (null != commonProcessor) {
                commonProcessor.clear();
                commonProcessor = null;
            }
            if (null != executorService) {
                executorService.shutdownNow();
                executorService = null;
            }
            if (null != preloadResourceExecutorService) {
                preloadResourceExecutorService.shutdownNow();
                preloadResourceExecutorService = null;
            }
            if (null != audioPlayUtil) {
                audioPlayUtil.stop();
            }
        }).start();
    }
}
