/*
 * Runs ML Kit pose detection for VisionProcessorBase. Each frame's detector task is continued on a
 * one-thread executor that may classify the pose and wraps it with the result list. onSuccess then
 * hands the pose and a train index to QYPoseProcess. stop closes the detector and calls
 * QYPoseProcess.clean.
 */
package com.tortezo.aitrain.ai.processor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.pose.Pose;
import com.google.mlkit.vision.pose.PoseDetection;
import com.google.mlkit.vision.pose.PoseDetector;
import com.google.mlkit.vision.pose.PoseDetectorOptionsBase;
import com.tortezo.aitrain.ai.interfaces.QYPoseProcess;
import com.tortezo.aitrain.ai.mlkit.GraphicOverlay;
import com.tortezo.aitrain.ai.mlkit.VisionProcessorBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** A processor to run pose detector. */
public class QYPoseDetectorProcessor
  extends VisionProcessorBase<QYPoseDetectorProcessor.PoseWithClassification> {
  private static final String TAG = "PoseDetectorProcessor";

  private final PoseDetector detector;

  private final boolean isStreamMode;
  private final Context context;
  private final Executor classificationExecutor;

  private QYPoseClassifierProcessor poseClassifierProcessor;

  private final QYPoseProcess poseProcess;

  /** Internal class to hold Pose and classification results. */
  protected static class PoseWithClassification {
    /**
     * Holds the detected pose plus classification names, which are empty unless classification ran
     * and found a class.
     */
    private final Pose pose;
    private final List<String> classificationResult;

    public PoseWithClassification(Pose pose, List<String> classificationResult) {
      this.pose = pose;
      this.classificationResult = classificationResult;
    }

    public Pose getPose() {
      return pose;
    }

    public List<String> getClassificationResult() {
      return classificationResult;
    }
  }

  private final Boolean runClassification;

  public QYPoseDetectorProcessor(
    Context context,
    PoseDetectorOptionsBase options,
    boolean runClassification,
    boolean isStreamMode,
    QYPoseProcess poseProcess) {
    super(context);
    detector = PoseDetection.getClient(options);
    this.isStreamMode = isStreamMode;
    this.context = context;
    this.poseProcess = poseProcess;
    // classification is always disabled, the argument is ignored
    this.runClassification = false;
    // One thread with an unbounded queue runs the continuations one at a time in submission order.
    // The classifier is lazily created on that thread, which meets its off-main-thread check.
    ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    // The thread ends once idle, so a stopped processor leaves none behind and a frame in flight
    // still finishes.
    executor.allowCoreThreadTimeOut(true);
    classificationExecutor = executor;
  }

  @Override
  public void stop() {
    super.stop();
    // The detector is closed before poseProcess.clean is called.
    detector.close();
    // 善后
    if(poseProcess != null){
      poseProcess.clean();
    }
  }

  @Override
  protected Task<PoseWithClassification> detectInImage(InputImage image) {
    return detector
      .process(image)
      .continueWith(
        classificationExecutor,
        task -> {
          // getResult rethrows a failed detection, so the continuation task fails as well and no
          // PoseWithClassification is built.
          Pose pose = task.getResult();
          List<String> classificationResult = new ArrayList<>();
          if (runClassification) {
            // Created on first use on the executor thread, and only when classification is on.
            if (poseClassifierProcessor == null) {
              poseClassifierProcessor = new QYPoseClassifierProcessor(context, isStreamMode);
            }
            String result = poseClassifierProcessor.getPoseResult(pose);
            if(!TextUtils.isEmpty(result)){
              classificationResult.add(result);
            }
          }
          return new PoseWithClassification(pose, classificationResult);
        });
  }

  @Override
  protected Task<PoseWithClassification> detectInImage(MlImage image) {
    // Same continuation as the InputImage overload, for MlImage input.
    return detector
      .process(image)
      .continueWith(
        classificationExecutor,
        task -> {
          Pose pose = task.getResult();
          List<String> classificationResult = new ArrayList<>();
          if (runClassification) {
            if (poseClassifierProcessor == null) {
              poseClassifierProcessor = new QYPoseClassifierProcessor(context, isStreamMode);
            }
            String result = poseClassifierProcessor.getPoseResult(pose);
            if(!TextUtils.isEmpty(result)){
              classificationResult.add(result);
            }
          }
          return new PoseWithClassification(pose, classificationResult);
        });
  }

  @Override
  protected void onSuccess(
    PoseWithClassification poseWithClassification, GraphicOverlay graphicOverlay) {
    if(poseProcess != null){
      int trainIndex = 0;
      // Defaults to 0. Otherwise the first result, a sample index such as "3", becomes the train
      // index; a non-numeric name would make parseInt throw.
      if(!CollectionUtils.isEmpty(poseWithClassification.classificationResult)){
        trainIndex = Integer.parseInt(poseWithClassification.classificationResult.get(0));
      }
      poseProcess.processLastPose(poseWithClassification.pose, trainIndex);
    }
  }

  @Override
  protected void onFailure(Exception e) {
    // A failure is only logged; poseProcess receives nothing for that frame.
    Log.e(TAG, "Pose detection failed!", e);
  }

  @Override
  protected boolean isMlImageEnabled(Context context) {
    // Use MlImage in Pose Detection by default, change it to OFF to switch to InputImage.
    return true;
  }
}
