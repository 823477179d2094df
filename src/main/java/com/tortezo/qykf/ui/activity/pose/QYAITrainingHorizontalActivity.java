/*
 * Runs one AI-guided exercise in front of the camera and reports how far the user got. The
 * exercise template and plan item come from the intent, and an ActionTrainingProcessor is fed pose
 * frames by a PoseDetectorProcessor attached to the CameraSource. The processor reports events
 * that this screen turns into prompt text, guide images, progress-bar updates and angle-arrow
 * placement. When the processor reports COMPLETED or TIMEOUT, the progress is posted through the
 * presenter. Either server reply then sets the activity result and closes the screen. The camera
 * starts in onResume and stops in onPause; the camera, music player and processor are released in
 * onDestroy.
 */
package com.tortezo.qykf.ui.activity.pose;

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
import java.util.List;

public final class QYAITrainingHorizontalActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, BaseContract.TrainingFollowAIView {
    private static final String POSE_DETECTION = "Pose Detection";
    private static final String TAG = "AITrainingActivity";

    private CameraSource cameraSource;
    private CameraSourcePreview preview;
    private GraphicOverlay graphicOverlay;
    private String selectedModel;

    @BindView(R.id.back_btn)
    protected Button backBtn;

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
     * Plan item taken from the intent; it supplies the record id and, on completion, the full
     * target that is reported.
     */
    private TrainingProgramDetailBean.ParamBodyDTO.ListDTO mTrainingProgramDetailBean;

    private ActionTrainingProcessor actionTrainingProcessor;
    private ActionTemplateConfig actionTemplateConfig;

    private BaseContract.TrainingFollowAIPresenter mPresenter;
    /**
     * Created with the activity and reused for every track start; onDestroy releases it and sets
     * it to null.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();

    /**
     * Null until the processor finishes; then 1 for COMPLETED or 2 for TIMEOUT, and
     * completeAiTraining turns it into the result code.
     */
    private Integer aiTrainingCompleteState;

    /**
     * Last progress value to report: a repetition count or accumulated keep time. It stays null
     * until the first progress or completion event, and updateAiTrainingProgress sends null as 0.
     */
    private Integer actualTrainingSeveral;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_qy_ai_training;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");
        selectedModel = POSE_DETECTION;
        // Reading the intent and building the processor both happen inside createCameraSource, so
        // they run once per camera source creation.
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

        // Assigned here so that updateAiTrainingProgress can send requests and this activity
        // receives the success or fail callback.
        mPresenter = new ActionFollowAIPresenter(this);
    }

    @Override
    protected void applyData() {

    }

    @Override
    protected void setListener() {
        switchCameraBtn.setOnCheckedChangeListener(this);

        // Both the direct back button and the confirm button of the exit popup go through
        // onBackPressed. The popup buttons only toggle visibility until confirm is pressed.
        backBtn.setOnClickListener(v -> onBackPressed());
        aiBackToVideoBtn.setOnClickListener(v -> {
            exitPreparePopWindow.setVisibility(View.VISIBLE);
        });
        exitPrepareCancelBtn.setOnClickListener(v -> {
            exitPreparePopWindow.setVisibility(View.INVISIBLE);
        });
        exitPrepareConfirmBtn.setOnClickListener(v -> {
            exitPreparePopWindow.setVisibility(View.INVISIBLE);
            onBackPressed();
        });

    }

    private void initPageData() {
        // Both extras are read without a null check, and every later handler dereferences them.
        actionTemplateConfig = (ActionTemplateConfig) getIntent().getSerializableExtra("intent_action_ai_config_bean");
        mTrainingProgramDetailBean = (TrainingProgramDetailBean.ParamBodyDTO.ListDTO) getIntent().getSerializableExtra("intent_ai_action_detail_bean");

        // The start time is stored in seconds on the config, so updateAiTrainingProgress can later
        // compute the elapsed training time from the same clock.
        actionTemplateConfig.setStartTrainingTime(System.currentTimeMillis() / 1000);
        actionTrainingProcessor = new ActionTrainingProcessor(actionTemplateConfig, 1280, 720);
        actionTrainingProcessor.setProcessListener((event, data) -> {
            // Processor events may come from the frame-processing side, so every view update is
            // posted to the UI thread.
            runOnUiThread(() -> {

                if (event == TrainingBaseProcessor.ProcessorEvent.COMPLETED
                        || event == TrainingBaseProcessor.ProcessorEvent.TIMEOUT) {

                    // On COMPLETED, the reported value becomes the plan's full target: all time
                    // for measure type 2, otherwise the repetition count. On TIMEOUT, it keeps the
                    // last value set by a progress event.
                    aiTrainingCompleteState = (event == TrainingBaseProcessor.ProcessorEvent.COMPLETED) ? 1 : 2;
                    if (aiTrainingCompleteState == 1) {
                        if (mTrainingProgramDetailBean.getMeasureType() == 2) {//持续时长
                            actualTrainingSeveral = mTrainingProgramDetailBean.getAllTime();
                        } else {
                            actualTrainingSeveral = mTrainingProgramDetailBean.getSeveral();
                        }
                    }
                    updateAiTrainingProgress();

                } else if (event == TrainingBaseProcessor.ProcessorEvent.UPDATE_PROMPT) {
                    promptTextView.setText((CharSequence) data);

                } else if (event == TrainingBaseProcessor.ProcessorEvent.UPDATE_ANGLE) {
                    // The angle arrives as a String and is parsed here, so a non-numeric value
                    // would throw on the UI thread.
                    trainingAngleArrowView.setCurrentAngle(Integer.parseInt((String) data));

                } else if (event == TrainingBaseProcessor.ProcessorEvent.UPDATE_COUNT) {
                    if (actionTemplateConfig.getMeasureType() != 2) {//计数
                        int currentProgressMax = trainingProgressBar.getMax();
                        // The count is converted to a fraction of the bar's maximum. For example,
                        // 3 of 10 repetitions with max 100 gives (3/10)*100 = 30.
                        int currentProgress = (int) (((actionTemplateConfig.getAlreadyTrainingCount() * 1.0f) / actionTemplateConfig.getTrainingCount()) * currentProgressMax);
                        trainingProgressBar.setProgress(currentProgress);

                        actualTrainingSeveral = actionTemplateConfig.getAlreadyTrainingCount();
                    }

                } else if (event == TrainingBaseProcessor.ProcessorEvent.UPDATE_KEEP_TIME) {
                    int keepTimeMatchCount = Integer.parseInt((String) data);
                    if (actionTemplateConfig.getMeasureType() == 2) {//持续时长
                        // Keep time accumulates here rather than in the processor. For example, 4
                        // + 2 matched = 6 of a target of 20 with max 100 gives a bar value of 30.
                        actionTemplateConfig.setAlreadyTrainingKeepTime(actionTemplateConfig.getAlreadyTrainingKeepTime() + keepTimeMatchCount);
                        int currentProgressMax = trainingProgressBar.getMax();
                        int currentProgress = (int) (((actionTemplateConfig.getAlreadyTrainingKeepTime() * 1.0) / actionTemplateConfig.getTrainingKeepTime()) * currentProgressMax);
                        trainingProgressBar.setProgress(currentProgress);

                        actualTrainingSeveral = actionTemplateConfig.getAlreadyTrainingKeepTime();
                    }

                } else if (event == TrainingBaseProcessor.ProcessorEvent.CHANGE_PROCESS
                        || event == TrainingBaseProcessor.ProcessorEvent.UPDATE_STEP) {
                    // Both process changes and step updates carry a GuideProcess; its image
                    // resource is loaded into the guide view, and its description replaces the
                    // prompt.
                    CurrencyConfigClass.GuideProcess process = (CurrencyConfigClass.GuideProcess) data;
                    Glide.with(QYAITrainingHorizontalActivity.this)
                            .load(process.getResource().getUrl())
                            .into(processGuideImageView);
                    promptTextView.setText(process.getDesc());

                } else if (event == TrainingBaseProcessor.ProcessorEvent.UPDATE_LAST_POST) {
                    YYPose pose = (YYPose) data;

                    // A null pose hides the arrow, so it only shows while a body is detected.
                    if (pose == null) {
                        trainingAngleArrowView.setVisibility(View.INVISIBLE);
                    } else {
                        trainingAngleArrowView.setVisibility(View.VISIBLE);
                        //根据机位和参考角度判断当前朝向
                        updateTrainingArrowByLastPose(pose);
                    }
                }
            });
        });

        // The arrow view is configured from the template once, before any UPDATE_LAST_POST event
        // can position it.
        trainingAngleArrowView.initParamWithActionConfig(actionTemplateConfig);

        //先停止再播放
        startPlayBgm();
    }


    private void startPlayBgm() {
        if (actionTemplateConfig != null && actionTemplateConfig.getBgm() != null) {
            // stop is called before reset so that a player which is already playing is returned to
            // idle before a new source is set. Any failure is printed and training continues
            // without music.
            mMediaPlayer.stop();
            try {

                mMediaPlayer.reset();//播放状态设置为空闲
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//播放音乐类型
                mMediaPlayer.setDataSource(actionTemplateConfig.getBgm());//从指定路径中读取音频数据
                mMediaPlayer.prepare();//准备播放
                mMediaPlayer.setLooping(true);//设置为循环播放
                mMediaPlayer.start();//开始播放

                // The volume is set after start, to 0.15 on both channels.
                mMediaPlayer.setVolume(0.15f, 0.15f);
                //添加一个自定义的播放完成回调方法
                mMediaPlayer.setOnCompletionListener(mp -> {

                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    private void updateTrainingArrowByLastPose(final YYPose pose) {
        // The flag is the camera-is-back test XOR'd with a lateral-reversal test. The reversal
        // test counts only when the template is LATERAL: for STAND it holds when the left toe x is
        // not greater than the left heel x, otherwise when the left hip x is not less than the
        // left knee x. Example: back camera, LATERAL, STAND, toe x 300 and heel x 320 gives true
        // != true = false.
        final Boolean isSeteoscopicWithCameraFacing = (cameraSource.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_BACK) != ((actionTemplateConfig.getSupportShootingOrientation().equals("LATERAL")) && (actionTemplateConfig.getPostureType().equals("STAND")? !(pose.getLeftToe().getPosition().x>pose.getLeftHeel().getPosition().x):!(pose.getLeftHip().getPosition().x < pose.getLeftKnee().getPosition().x))); // !(初始化的相位点X坐标>结束时的的相位点X坐标 == 正向，对比目前两点的大小判断是否是正向)
        // For a LEFT/RIGHT template, a true flag keeps the configured side and direction, while a
        // false flag swaps the side and inverts clockwise. Otherwise only the direction changes:
        // clockwise = (flag == configured clockwise). For example, a flag of false with configured
        // clockwise true gives counter-clockwise.
        if(actionTemplateConfig.getArrowOrientation().contains("LEFT") || actionTemplateConfig.getArrowOrientation().contains("RIGHT")) {
            if (isSeteoscopicWithCameraFacing) {
                trainingAngleArrowView.setArrowOrientation(actionTemplateConfig.getArrowOrientation().contains("LEFT") ? QYTrainingArrowView.Orientation.LEFT : QYTrainingArrowView.Orientation.RIGHT);//箭头朝向
                trainingAngleArrowView.setClockwise(actionTemplateConfig.isArrowClockwise());
            } else {
                trainingAngleArrowView.setArrowOrientation(actionTemplateConfig.getArrowOrientation().contains("LEFT") ? QYTrainingArrowView.Orientation.RIGHT : QYTrainingArrowView.Orientation.LEFT);//箭头朝向
                trainingAngleArrowView.setClockwise(!actionTemplateConfig.isArrowClockwise());
            }
        }else{
            trainingAngleArrowView.setClockwise(isSeteoscopicWithCameraFacing == actionTemplateConfig.isArrowClockwise());
        }



        CurrencyConfigClass.GuideProcess currentProcess = actionTrainingProcessor.getCurrentGuideProcess();
        // The current guide process picks one detection-point group, and its first three bone
        // points are read. The second point is used as the vertex, and the other two are the ends
        // of the measured angle.
        CurrencyConfigClass.BonesPoint bonesPoint1 = actionTemplateConfig.getDetectionPoints().get(currentProcess.getDetectionAnglePointsPos()).get(0);
        CurrencyConfigClass.BonesPoint bonesPoint2 = actionTemplateConfig.getDetectionPoints().get(currentProcess.getDetectionAnglePointsPos()).get(1);
        CurrencyConfigClass.BonesPoint bonesPoint3 = actionTemplateConfig.getDetectionPoints().get(currentProcess.getDetectionAnglePointsPos()).get(2);

        YYPoint mApex = pose.get(bonesPoint1.getPosition()).getPosition();
        final YYPoint centerCoordinate = pose.get(bonesPoint2.getPosition()).getPosition();
        YYPoint rightTop = pose.get(bonesPoint3.getPosition()).getPosition();

        // Both distances are in camera-image pixels and are truncated to int before averaging.
        // Arms of 120 and 80 give 100, which is then passed through Utils.dpToPx for the arrow
        // radius.
        int leftLinePx = (int) AngleUtil.calculationDistance(centerCoordinate, rightTop);
        int bottomLinePx = (int) AngleUtil.calculationDistance(centerCoordinate, mApex);
        //将像素转换为绘制到 Canvas 中的水平和垂直坐标。这些函数可用于处理相机图像坐标，这对于在相机预览上叠加图形很有用。
        GraphicOverlay.Graphic centerGraphic = new GraphicOverlay.Graphic(graphicOverlay) {
            @Override
            public void draw(Canvas canvas) {

            }
        };
        final float nose_x = centerGraphic.translateX(centerCoordinate.x);
        final float nose_y = centerGraphic.translateY(centerCoordinate.y);

        trainingAngleArrowView.setOriginX((int) nose_x);
        trainingAngleArrowView.setOriginY((int) nose_y);
        trainingAngleArrowView.setOriginRadius(Utils.dpToPx((int) ((leftLinePx + bottomLinePx) * 0.5)));
    }


    /**
     * Called when the toggle button is clicked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is ignored; the facing flips from whatever the camera source currently uses,
        // so each toggle switches front and back.
        Log.d(TAG, "Set facing");
        if (cameraSource != null) {
            if (cameraSource.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraSource.setFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
            } else {
                cameraSource.setFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
            }
        }
        // The preview is stopped before restarting so that the new facing takes effect on the next
        // start.
        preview.stop();
        startCameraSource();
    }

    private void createCameraSource(String model) {
        // If there's no existing cameraSource, create one.
        if (cameraSource != null) {
            // A second call while a source exists does nothing, which keeps initPageData and the
            // music start from running again.
            return;
        }

        // initPageData must run first: it builds actionTrainingProcessor, which the
        // PoseDetectorProcessor below receives.
        initPageData();

        //创建相机
        cameraSource = new CameraSource(this, graphicOverlay);
        // The intent can choose the camera, and the front camera is the default when no type is
        // given.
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
                    // The frame processor hands detected poses to actionTrainingProcessor, which
                    // drives the event listener set up in initPageData.
                    cameraSource.setMachineLearningFrameProcessor(
                            new PoseDetectorProcessor(
                                    this,
                                    poseDetectorOptions,
                                    false,
                                    visualizeZ,
                                    rescaleZ,
                                    false,
                                    /* isStreamMode = */ true,
                                    actionTrainingProcessor));
                    break;
                default:
                    // Any other model name leaves the camera without a frame processor, so no
                    // events ever reach this screen.
                    Log.e(TAG, "Unknown model: " + model);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "Can not create image processor: " + model, e);
            Toast.makeText(
                            getApplicationContext(),
                            "Can not create image processor: " + e.getMessage(),
                            Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Starts or restarts the camera source, if it exists. If the camera source doesn't exist yet
     * (e.g., because onResume was called before the camera source was created), this will be called
     * again when the camera source is created.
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
                preview.start(cameraSource, graphicOverlay);
            } catch (IOException e) {
                Log.e(TAG, "Unable to start camera source.", e);
                // On a failed start, the source is released and cleared so that the next onResume
                // builds a new one; that rebuild also reruns initPageData with a fresh start time.
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume");
        if (cameraSource == null) {
            // A source is missing here only after a failed start, or after completion has released
            // it.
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

        preview.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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


    private void completeAiTraining() {
        // Only a COMPLETED run yields result code 666; a TIMEOUT yields 0.
        int result = (aiTrainingCompleteState == 1) ? 666 : 0;

        setResult(result);
        finish();
        // Clearing the field after release stops onDestroy from releasing the same camera source
        // again.
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }


    @Override
    public void onUpdateAiTrainingProgressSuccess() {
        // The screen closes whether the upload succeeds or fails, so a failed report still ends
        // the training.
        completeAiTraining();
    }

    @Override
    public void onUpdateAiTrainingProgressFail(int errCode, String errMsg) {
        completeAiTraining();
    }

    /**
     * ************** 公有方法
     */
    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void hideLoadingView() {
        hideLoading();
    }

    /**
     * 请求接口，更新阶段训练进度
     */
    private void updateAiTrainingProgress() {
        UpdateAITrainingProgressBody bodyBuilder = new UpdateAITrainingProgressBody();
        bodyBuilder.setId(mTrainingProgramDetailBean.getId());
        // 未产生任何训练进度时按 0 上报
        bodyBuilder.setActualSeveral(actualTrainingSeveral != null ? actualTrainingSeveral : 0);
        bodyBuilder.setActualStartTime(actionTemplateConfig.getStartTrainingTime());
        long currentTime = System.currentTimeMillis() / 1000;
        // Elapsed training time in whole seconds. For example, a start of 1000 and a current time
        // of 1090 gives 90.
        bodyBuilder.setTrainingTime(currentTime - actionTemplateConfig.getStartTrainingTime());

        // The result comes back through onUpdateAiTrainingProgressSuccess or
        // onUpdateAiTrainingProgressFail, and both call completeAiTraining.
        mPresenter.updateAiTrainingProgress(bodyBuilder.buildBody("patient_reh_action_add_progress_for_ai_service"));
    }

}
