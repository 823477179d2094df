/*
 * Loads labelled pose samples from an asset CSV into a PoseClassifier and returns the
 * best-matching class name for each pose. Both construction and getPoseResult must run off the
 * main thread, checked with Preconditions. In stream mode, results pass through EMA smoothing and
 * one repetition counter is created per entry in POSE_CLASSES.
 */
package com.tortezo.aitrain.ai.processor;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.google.mlkit.vision.pose.Pose;
import com.tortezo.aitrain.ai.mlkit.classification.ClassificationResult;
import com.tortezo.aitrain.ai.mlkit.classification.EMASmoothing;
import com.tortezo.aitrain.ai.mlkit.classification.PoseClassifier;
import com.tortezo.aitrain.ai.mlkit.classification.PoseSample;
import com.tortezo.aitrain.ai.mlkit.classification.RepetitionCounter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QYPoseClassifierProcessor {
  private static final String TAG = "PoseClassifierProcessor";

  // Specify classes for which we want rep counting.
  private static final String PUSHUPS_CLASS = "corner";
  private static final String SQUATS_CLASS = "corner";
  /**
   * In stream mode, one RepetitionCounter is built for each entry here.
   */
  private static final String[] POSE_CLASSES = {
    PUSHUPS_CLASS,
  };

  private static final String POSE_SAMPLES_FILE = "pose/corner.csv";

  private PoseClassifier poseClassifier;
  private final boolean isStreamMode;
  private EMASmoothing emaSmoothing;
  private List<RepetitionCounter> repCounters;
  private String lastRepResult;

  public QYPoseClassifierProcessor(Context context, boolean isStreamMode) {
    // Throws IllegalStateException when called on the main thread.
    Preconditions.checkState(Looper.myLooper() != Looper.getMainLooper());
    this.isStreamMode = isStreamMode;
    if (isStreamMode) {
      emaSmoothing = new EMASmoothing();
      repCounters = new ArrayList<>();
      lastRepResult = "";
    }
    // Must run after the stream-mode fields are set, because it adds counters to repCounters,
    // which is null until then.
    loadPoseSamples(context);
  }

  private void loadPoseSamples(Context context) {
    List<PoseSample> poseSamples = new ArrayList<>();
    try (BufferedReader reader =
        new BufferedReader(new InputStreamReader(context.getAssets().open(POSE_SAMPLES_FILE)))) {
      // Each parsed line is named by its position among valid lines, "0", "1" and so on; skipped
      // lines do not use up a number. These names are what QYPoseDetectorProcessor.onSuccess
      // parses as an integer.
      String csvLine = reader.readLine();
      int nameIndex = 0;
      while (csvLine != null) {
        // If line is not a valid {@link PoseSample}, we'll get null and skip adding to the list.
        PoseSample poseSample = PoseSample.getPoseSample(csvLine, ",");
        if (poseSample != null) {
          poseSample.setClassName(String.valueOf(nameIndex++));
          poseSamples.add(poseSample);
        }
        csvLine = reader.readLine();
      }
    } catch (IOException e) {
      // On a read failure, the classifier is still built from the samples read before it, possibly
      // none.
      Log.e(TAG, "Error when loading pose samples.\n" + e);
    }
    poseClassifier = new PoseClassifier(poseSamples);
    if (isStreamMode) {
      for (String className : POSE_CLASSES) {
        repCounters.add(new RepetitionCounter(className));
      }
    }
  }

  public String getPoseResult(Pose pose) {
    Preconditions.checkState(Looper.myLooper() != Looper.getMainLooper());
    String tempRes = "";
    // Classification runs before the landmark check, so smoothing is fed every frame, including
    // empty ones.
    ClassificationResult classification = poseClassifier.classify(pose);

    if (isStreamMode) {
      // Feed pose to smoothing even if no pose found.
      classification = emaSmoothing.getSmoothedResult(classification);

      // Return early if no pose found.
      if (pose.getAllPoseLandmarks().isEmpty()) {
        return tempRes;
      }
    }
    if (!pose.getAllPoseLandmarks().isEmpty()) {
      String maxConfidenceClass = classification.getMaxConfidenceClass();
      String confidence = String.format(
        Locale.US,
        "%s : %.2f confidence",
        maxConfidenceClass,
        classification.getClassConfidence(maxConfidenceClass)
          / poseClassifier.confidenceRange());
      // Returns only the class name, or the empty string when the pose has no landmarks.
      tempRes = maxConfidenceClass;
    }

    return tempRes;
  }
}
