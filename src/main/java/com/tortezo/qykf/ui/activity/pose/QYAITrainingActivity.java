/*
 * Runs a camera-based AI training screen. Two intent extras supply an action config and a program
 * item. Camera frames go through a PoseDetectorProcessor into an ActionTrainingProcessor, whose
 * events become prompt text, guide images, a progress bar and an angle arrow. On a COMPLETED or
 * TIMEOUT event it sends the actual count or hold time to a presenter, and both presenter
 * callbacks set a result and finish the activity. onCreate builds the camera source and loads page
 * data, onResume starts the camera, onPause stops the preview, and onDestroy releases the camera,
 * music player and processor.
 */
package com.tortezo.qykf.ui.activity.pose;

import android.content.Intent;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.mlkit.vision.pose.PoseDetectorOptionsBase;
import com.tortezo.qykf.R;
import com.tortezo.qykf.model.net.bean.TrainingProgramDetailBean;
import com.tortezo.qykf.model.net.body.UpdateAITrainingProgressBody;
import com.tortezo.qykf.mvp.contract.BaseContract;
import com.tortezo.qykf.mvp.presenter.ActionFollowAIPresenter;
import com.tortezo.aitrain.ai.mlkit.CameraSource;
import com.tortezo.aitrain.ai.mlkit.CameraSourcePreview;
import com.tortezo.aitrain.ai.mlkit.GraphicOverlay;
import com.tortezo.qykf.pose.model.ActionTemplateConfig;
import com.tortezo.qykf.pose.model.CurrencyConfigClass;
import com.tortezo.aitrain.ai.pose.YYPoint;
import com.tortezo.qykf.pose.model.YYPose;
import com.tortezo.qykf.pose.processor.ActionTrainingProcessor;
import com.tortezo.qykf.pose.processor.PoseDetectorProcessor;
import com.tortezo.qykf.pose.processor.TrainingBaseProcessor;
import com.tortezo.aitrain.utils.AngleUtil;
import com.tortezo.aitrain.utils.PreferenceUtils;
import com.tortezo.qykf.ui.base.BaseActivity;
import com.tortezo.qykf.util.Utils;
import com.tortezo.qykf.view.QYTrainingArrowView;

import java.io.IOException;

public final class QYAITrainingActivity extends BaseActivity
        implements CompoundButton.OnCheckedChangeListener
        , BaseContract.TrainingFollowAIView {
    private static final String TAG = "AITrainingActivity";
    /**
     * Null until createCameraSource runs, and set back to null when starting fails or training
     * completes; onResume rebuilds it whenever it is null.
     */
    private CameraSource cameraSource = null;
    /**
     * Looked up in findView rather than bound by annotation, and only logged when missing.
     */
    private CameraSourcePreview preview;
    private GraphicOverlay graphicOverlay;
    /**
     * createCameraSource handles only POSE_DETECTION; any other value just logs an error.
     */
    private String selectedModel = POSE_DETECTION;

    private static final String POSE_DETECTION = "Pose Detection";

    @BindView(R.id.back_btn)
    protected Button backBtn;
    /**
     * Does not leave directly; it only shows the exit confirmation popup.
     */
    @BindView(R.id.ai_back_btn)
    protected Button aiBackToVideoBtn;
    @BindView(R.id.exit_prepare_pop_window)
    protected RelativeLayout exitPreparePopWindow;
    @BindView(R.id.exit_prepare_cancel_btn)
    protected Button exitPrepareCancelBtn;
    @BindView(R.id.exit_prepare_confirm_btn)
    protected Button exitPrepareConfirmBtn;
    @BindView(R.id.pose_guide_image_view)
    protected ImageView processGuideImageView;
    @BindView(R.id.switch_camera_btn)
    protected ToggleButton switchCameraBtn;
    @BindView(R.id.training_guide_prompt_view)
    protected TextView promptTextView;
    @BindView(R.id.training_progress_bar)
    protected ProgressBar trainingProgressBar;
    @BindView(R.id.training_angle_arrow_view)
    protected QYTrainingArrowView trainingAngleArrowView;

    /**
     * Read from the intent and also changed here: the start time is stored once, and the hold time
     * accumulates across UPDATE_KEEP_TIME events.
     */
    private ActionTemplateConfig actionTemplateConfig;
    /**
     * Supplies the id for the progress report and the target count or total time reported on
     * completion.
     */
    private TrainingProgramDetailBean.ParamBodyDTO.ListDTO mTrainingProgramDetailBean;
    private ActionTrainingProcessor actionTrainingProcessor;

    /**
     * Created with the activity and reused for the background music; onDestroy releases it and
     * sets it to null.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();

    /**
     * Created in findView with this activity as its view, so its callbacks come back to
     * onUpdateAiTrainingProgressSuccess/Fail.
     */
    private BaseContract.TrainingFollowAIPresenter mPresenter;

    /**
     * 页面状态标识，1代表AI训练完成，2代表AI训练超时
     */
    private Integer aiTrainingCompleteState;

    /**
     * 实际训练次数或保持时间
     */
    private Integer actualTrainingSeveral;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_qy_ai_training;
    }

    /**
     * createCameraSource runs after super.onCreate and uses graphicOverlay and
     * trainingAngleArrowView, so those must already be set by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // 创建相机资源
        createCameraSource(selectedModel);
    }

    @Override
    protected void findView() {
        preview = findViewById(R.id.preview_view);
        if (preview == null) {
            Log.d(TAG, "Preview is null");
        }
        graphicOverlay = findViewById(R.id.graphic_overlay);
        if (graphicOverlay == null) {
            Log.d(TAG, "graphicOverlay is null");
        }

        // The presenter must exist before any COMPLETED or TIMEOUT event, because
        // updateAiTrainingProgress calls it.
        mPresenter = new ActionFollowAIPresenter(this);
    }

    /**
     * The top back button leaves at once, while the AI back button goes through the popup; confirm
     * hides the popup before going back.
     */
    @Override
    protected void setListener() {
        switchCameraBtn.setOnCheckedChangeListener(this);
        backBtn.setOnClickListener(v -> onBackPressed());
        aiBackToVideoBtn.setOnClickListener(v -> exitPreparePopWindow.setVisibility(View.VISIBLE));
        exitPrepareCancelBtn.setOnClickListener(v -> exitPreparePopWindow.setVisibility(View.INVISIBLE));
        exitPrepareConfirmBtn.setOnClickListener(v -> {
            exitPreparePopWindow.setVisibility(View.INVISIBLE);
            onBackPressed();
        });
    }

    /**
     * Left empty; page data is read in initPageData, which createCameraSource calls.
     */
    @Override
    protected void applyData() {

    }

    /**
     * Both intent extras are required: the config is used right away on the next lines, and the
     * program item is read when training ends.
     */
    private void initPageData() {
        Intent intent = getIntent();
        actionTemplateConfig = (ActionTemplateConfig) intent.getSerializableExtra("intent_action_ai_config_bean");
        mTrainingProgramDetailBean = (TrainingProgramDetailBean.ParamBodyDTO.ListDTO) intent.getSerializableExtra("intent_ai_action_detail_bean");
        // Stored in whole seconds so the report can subtract it from the current second, e.g. a
        // start at 1000 and a report at 1090 gives a training time of 90.
        actionTemplateConfig.setStartTrainingTime(System.currentTimeMillis() / 1000);
        actionTrainingProcessor = new ActionTrainingProcessor(actionTemplateConfig, 1280, 720);
        // Each processor event is handled on the UI thread because every branch updates views.
        actionTrainingProcessor.setProcessListener((event, data) -> runOnUiThread(() -> {
            if (event == TrainingBaseProcessor.ProcessorEvent.COMPLETED || event == TrainingBaseProcessor.ProcessorEvent.TIMEOUT) {
                // COMPLETED gives 1 and TIMEOUT gives 2; completeAiTraining later uses this to
                // choose the result code.
                aiTrainingCompleteState = (event == TrainingBaseProcessor.ProcessorEvent.COMPLETED) ? 1 : 2;
                // On completion the full target is reported: total time when the measure type is
                // 2, otherwise the planned count. On timeout the last value tracked from count or
                // keep-time updates is kept.
                if (aiTrainingCompleteState == 1) {
                    if (mTrainingProgramDetailBean.getMeasureType() == 2) {
                        actualTrainingSeveral = mTrainingProgramDetailBean.getAllTime();
                    } else {
                        actualTrainingSeveral = mTrainingProgramDetailBean.getSeveral();
                    }
                }
                // Sends the report; the presenter's success or failure callback then finishes the
                // screen.
                updateAiTrainingProgress();

            } else if (event == TrainingBaseProcessor.ProcessorEvent.UPDATE_PROMPT) {
                promptTextView.setText((CharSequence) data);
            } else if (event == TrainingBaseProcessor.ProcessorEvent.UPDATE_ANGLE) {
                // The angle arrives as a decimal string and is parsed to int; non-numeric data
                // throws NumberFormatException.
                trainingAngleArrowView.setCurrentAngle(Integer.parseInt((String) data));
            } else if (event == TrainingBaseProcessor.ProcessorEvent.UPDATE_COUNT) {
                // 更新训练次数
                if (actionTemplateConfig.getMeasureType() != 2) {
                    int totalWidth = trainingProgressBar.getMax();
                    // The 1f forces float division, so 3 of 10 done with a max of 100 gives 30
                    // instead of 0 from integer division.
                    int curProgress = (int) (1f * actionTemplateConfig.getAlreadyTrainingCount() / actionTemplateConfig.getTrainingCount() * totalWidth);
                    trainingProgressBar.setProgress(curProgress);
                    // Keeps the latest count so a later timeout reports how many were done.
                    actualTrainingSeveral = actionTemplateConfig.getAlreadyTrainingCount();
                }
            } else if (event == TrainingBaseProcessor.ProcessorEvent.UPDATE_KEEP_TIME) {

                // 更新已保持时间
                int updateDurationTimeMs = Integer.parseInt((String) data);
                if (actionTemplateConfig.getMeasureType() == 2) {
                    // Each event carries a millisecond increment that is added to the running hold
                    // time, e.g. 4000 + 500 gives 4500.
                    actionTemplateConfig.setAlreadyTrainingKeepTime(actionTemplateConfig.getAlreadyTrainingKeepTime() + updateDurationTimeMs);
                    int totalWidth = trainingProgressBar.getMax();
                    // With 4500 held of a 10000 target and a max of 100, the bar shows 45.
                    int curProgress = (int) (1.0 * actionTemplateConfig.getAlreadyTrainingKeepTime() / actionTemplateConfig.getTrainingKeepTime() * totalWidth);
                    trainingProgressBar.setProgress(curProgress);
                    actualTrainingSeveral = actionTemplateConfig.getAlreadyTrainingKeepTime();
                }
            } else if (event == TrainingBaseProcessor.ProcessorEvent.CHANGE_PROCESS
                    || event == TrainingBaseProcessor.ProcessorEvent.UPDATE_STEP) {
                // Both events carry the GuideProcess to show: its image is loaded into the guide
                // view and its description replaces the prompt.
                CurrencyConfigClass.GuideProcess currentGuideProcess = (CurrencyConfigClass.GuideProcess) data;
                Glide.with(QYAITrainingActivity.this)
                        .load(currentGuideProcess.getResource().getUrl())
                        .into(this.processGuideImageView);
                promptTextView.setText(currentGuideProcess.getDesc());
            } else if (event == TrainingBaseProcessor.ProcessorEvent.UPDATE_LAST_POST) {
                YYPose bones = (YYPose) data;
                // A null pose hides the arrow; otherwise the arrow is shown and re-aimed from the
                // pose.
                if (bones == null) {
                    trainingAngleArrowView.setVisibility(View.INVISIBLE);
                } else {
                    trainingAngleArrowView.setVisibility(View.VISIBLE);
                    // 更新指示箭头
                    updateTrainingArrowByLastPose(bones);
                }
            }
        }));
        // The arrow is set up from the config after the listener is installed and before any pose
        // events arrive.
        trainingAngleArrowView.initParamWithActionConfig(this.actionTemplateConfig);
        startPlayBgm();
    }

    /**
     * 播放背景音乐
     */
    private void startPlayBgm() {
        // Plays only when the config names background music. stop and reset return the player to
        // idle so a new data source can be set.
        if (actionTemplateConfig != null && actionTemplateConfig.getBgm() != null) {
            mMediaPlayer.stop();
            try {
                mMediaPlayer.reset();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setDataSource(actionTemplateConfig.getBgm());
                // prepare is synchronous, so start can follow at once; the track loops at 0.15
                // volume on both channels.
                mMediaPlayer.prepare();
                mMediaPlayer.setLooping(true);
                mMediaPlayer.start();
                // 音量设置
                mMediaPlayer.setVolume(0.15f, 0.15f);
                mMediaPlayer.setOnCompletionListener(mp -> {
                });
            } catch (Exception e) {
                // Any failure is only printed, and training goes on without music.
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新训练箭头指示标志状态，用于训练中方向的提示
     *
     * @param bones 当前骨骼点
     */
    private void updateTrainingArrowByLastPose(YYPose bones) {
        // The flag starts true when the back camera is in use.
        boolean curIsFront = (cameraSource.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_BACK);
        // 侧面拍摄时，结合骨骼点判断人物朝向
        if (actionTemplateConfig.getSupportShootingOrientation().equals("LATERAL")) {
            // For LATERAL shooting, the flag stays true only when the camera check and the
            // body-direction check agree. For example, back camera (true) with toe x greater than
            // heel x (true) stays true, while front camera (false) with the same pose gives false.
            if (actionTemplateConfig.getPostureType().equals("STAND")) {
                // 站姿以脚尖与脚跟的位置判断
                curIsFront = curIsFront == (bones.getLeftToe().getPosition().x > bones.getLeftHeel().getPosition().x);
            } else {
                // 其他姿势以髋与膝的位置判断
                curIsFront = curIsFront == (bones.getLeftHip().getPosition().x < bones.getLeftKnee().getPosition().x);
            }
        }
        // When the configured orientation names LEFT or RIGHT, a true flag keeps that side and the
        // configured direction. A false flag mirrors the side and inverts clockwise.
        if (actionTemplateConfig.getArrowOrientation().contains("LEFT") || actionTemplateConfig.getArrowOrientation().contains("RIGHT")) {
            if (curIsFront) {
                trainingAngleArrowView.setArrowOrientation(
                        actionTemplateConfig.getArrowOrientation().contains("LEFT") ? QYTrainingArrowView.Orientation.LEFT : QYTrainingArrowView.Orientation.RIGHT
                );
                trainingAngleArrowView.setClockwise(actionTemplateConfig.isArrowClockwise());
            } else {
                trainingAngleArrowView.setArrowOrientation(
                        actionTemplateConfig.getArrowOrientation().contains("LEFT") ? QYTrainingArrowView.Orientation.RIGHT : QYTrainingArrowView.Orientation.LEFT
                );
                trainingAngleArrowView.setClockwise(!actionTemplateConfig.isArrowClockwise());
            }
        } else {
            // With no side named, only the direction changes: the clockwise value is the flag
            // compared to the configured value, so a false flag inverts it.
            trainingAngleArrowView.setClockwise(curIsFront == actionTemplateConfig.isArrowClockwise());
        }
        // 更新半径和圆心位置
        CurrencyConfigClass.GuideProcess currentGuideProcess = actionTrainingProcessor.getCurrentGuideProcess();
        // The current guide step picks a triple from the config's detection points; this needs at
        // least three entries, and the middle one is the center.
        CurrencyConfigClass.BonesPoint bonesPoint1 = actionTemplateConfig.getDetectionPoints().get(currentGuideProcess.getDetectionAnglePointsPos()).get(0);
        CurrencyConfigClass.BonesPoint bonesPoint2 = actionTemplateConfig.getDetectionPoints().get(currentGuideProcess.getDetectionAnglePointsPos()).get(1);
        CurrencyConfigClass.BonesPoint bonesPoint3 = actionTemplateConfig.getDetectionPoints().get(currentGuideProcess.getDetectionAnglePointsPos()).get(2);
        // The first and third points are assigned to point3 and point1; only their distances to
        // the center are used, so the order does not change the radius.
        YYPoint point3 = bones.get(bonesPoint1.getPosition()).getPosition();
        YYPoint center = bones.get(bonesPoint2.getPosition()).getPosition();
        YYPoint point1 = bones.get(bonesPoint3.getPosition()).getPosition();
        // The radius is the mean of the two distances, converted with dpToPx; distances 80 and 120
        // give 100.
        int r1 = (int) AngleUtil.calculationDistance(center, point1);
        int r2 = (int) AngleUtil.calculationDistance(center, point3);

        // An empty-drawing Graphic is created only so its translateX and translateY can be applied
        // to the center point.
        GraphicOverlay.Graphic tmpGraphic = new GraphicOverlay.Graphic(graphicOverlay) {
            @Override
            public void draw(Canvas canvas) {
            }
        };
        float cx = tmpGraphic.translateX(center.x);
        float cy = tmpGraphic.translateY(center.y);
        trainingAngleArrowView.setOriginX((int) cx);
        trainingAngleArrowView.setOriginY((int) cy);
        trainingAngleArrowView.setOriginRadius(Utils.dpToPx((int) ((r1 + r2) * 0.5)));
    }

    /**
     * isChecked is ignored; each toggle flips the current facing, and the preview is stopped and
     * restarted so the new facing takes effect.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d(TAG, "Set facing");
        if (cameraSource != null) {
            if (cameraSource.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraSource.setFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
            } else {
                cameraSource.setFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
            }
        }
        preview.stop();
        startCameraSource();
    }

    /**
     * The guard also keeps initPageData from running twice while a camera source exists, since
     * that would reset the start time and restart the music.
     */
    private void createCameraSource(String model) {
        // Only create a camera source if none exists yet.
        if (cameraSource != null) {
            return;
        }
        // Must run before the processor is passed to PoseDetectorProcessor below, because
        // initPageData creates it.
        initPageData();
        cameraSource = new CameraSource(this, graphicOverlay);
        // The facing comes from the intent and defaults to the front camera.
        int cameraType = getIntent().getIntExtra("intent_action_ai_camera_type", Camera.CameraInfo.CAMERA_FACING_FRONT);
        cameraSource.setFacing(cameraType);
        try {
            switch (model) {
                case POSE_DETECTION:
                    PoseDetectorOptionsBase poseDetectorOptions =
                            PreferenceUtils.getPoseDetectorOptionsForLivePreview(this);
                    Log.i(TAG, "Using Pose Detector with options " + poseDetectorOptions);
                    PreferenceUtils.shouldShowPoseDetectionInFrameLikelihoodLivePreview(this);
                    boolean visualizeZ = PreferenceUtils.shouldPoseDetectionVisualizeZ(this);
                    boolean rescaleZ =
                            PreferenceUtils.shouldPoseDetectionRescaleZForVisualization(this);
                    cameraSource.setMachineLearningFrameProcessor(
                            new PoseDetectorProcessor(
                                    this,
                                    poseDetectorOptions,
                                    /* showInFrameLikelihood= */ false,
                                    /* visualizeZ= */ visualizeZ,
                                    /* rescaleZ= */ rescaleZ,
                                    /* runClassification= */ false,
                                    /* isStreamMode = */ true,
                                    actionTrainingProcessor));
                    break;
                default:
                    Log.e(TAG, "Unknown model: " + model);
            }
        } catch (RuntimeException e) {
            // On failure the camera source is kept but has no frame processor, and a toast shows
            // the error.
            Log.e(TAG, "Can not create image processor: " + model, e);
            Toast.makeText(getApplicationContext(), "Can not create image processor: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts or restarts the camera source, if it exists.
     */
    private void startCameraSource() {
        if (cameraSource != null) {
            try {
                if (preview == null) {
                    Log.d(TAG, "resume: Preview is null");
                }
                if (graphicOverlay == null) {
                    Log.d(TAG, "resume: graphOverlay is null");
                }
                // An IOException releases and clears the camera source, so the next onResume
                // builds it again and reloads page data.
                preview.start(cameraSource, graphicOverlay);
            } catch (IOException e) {
                Log.e(TAG, "Unable to start camera source.", e);
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Rebuilds the camera source when starting failed earlier or training completion released
        // it.
        if (cameraSource == null) {
            createCameraSource(selectedModel);
        }
        startCameraSource();
    }

    /**
     * Stops the camera.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Only the preview stops; the camera source is kept so onResume can restart it.
        preview.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The music player is set to null after release so it is never used again; the processor
        // is cleaned last.
        if (cameraSource != null) {
            cameraSource.release();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (actionTrainingProcessor != null) {
            actionTrainingProcessor.clean();
        }
    }

    /**
     * 完成AI训练
     */
    private void completeAiTraining() {
        // Result 666 is returned only when training completed (state 1); a timeout returns
        // RESULT_CANCELED.
        setResult(aiTrainingCompleteState == 1 ? 666 : RESULT_CANCELED);
        finish();
        // The camera is released after finish is requested, and the field is cleared so onResume
        // would rebuild rather than reuse it.
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    @Override
    public void onUpdateAiTrainingProgressSuccess() {
        // Success and failure finish the same way, so the screen closes even when the report
        // fails.
        completeAiTraining();
    }

    @Override
    public void onUpdateAiTrainingProgressFail(int code, String msg) {
        completeAiTraining();
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void hideLoadingView() {
        hideLoading();
    }

    /**
     * 上报ai训练进度
     */
    private void updateAiTrainingProgress() {
        // The report carries the program item id, the actual value, the start second, and the
        // elapsed seconds up to now.
        UpdateAITrainingProgressBody updateAITrainingProgressBody = new UpdateAITrainingProgressBody();
        updateAITrainingProgressBody.setId(mTrainingProgramDetailBean.getId());
        // 超时且尚未有训练记录时按0上报
        updateAITrainingProgressBody.setActualSeveral(actualTrainingSeveral == null ? 0 : actualTrainingSeveral);
        updateAITrainingProgressBody.setActualStartTime(actionTemplateConfig.getStartTrainingTime());
        long cuTimestampS = System.currentTimeMillis() / 1000;
        updateAITrainingProgressBody.setTrainingTime(cuTimestampS - actionTemplateConfig.getStartTrainingTime());
        // The body is built with a fixed service name and handed to the presenter, which calls
        // back here when done.
        mPresenter.updateAiTrainingProgress(updateAITrainingProgressBody.buildBody("patient_reh_action_add_progress_for_ai_service"));
    }
}
