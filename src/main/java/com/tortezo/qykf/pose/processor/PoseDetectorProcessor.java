/*
 * Adapts the ML Kit pose detector to the VisionProcessorBase frame pipeline. The base class passes
 * each frame to a detectInImage overload, and on a result calls onSuccess with the overlay, which
 * draws the raw pose and forwards a Butterworth-filtered copy to the PoseProcessor. Failures are
 * only logged.
 */
package com.tortezo.qykf.pose.processor;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.pose.Pose;
import com.google.mlkit.vision.pose.PoseDetection;
import com.google.mlkit.vision.pose.PoseDetector;
import com.google.mlkit.vision.pose.PoseDetectorOptionsBase;
import com.tortezo.aitrain.ai.mlkit.GraphicOverlay;
import com.tortezo.aitrain.ai.mlkit.VisionProcessorBase;
import com.tortezo.qykf.pose.PoseGraphic;
import com.tortezo.qykf.pose.utils.ButterWorthFilter;

import java.util.ArrayList;

/** Runs the pose detector on camera frames: draws each pose and hands it, smoothed, to the training processor (null: no person). */
public class PoseDetectorProcessor extends VisionProcessorBase<Pose> {
    private static final String TAG = "PoseDetectorProcessor";

    private final PoseDetector detector;
    private final boolean showInFrameLikelihood;
    private final boolean visualizeZ;
    private final boolean rescaleZ;
    private final PoseProcessor poseProcessor;
    /**
     * One filter instance is used for every frame this processor handles.
     */
    private final ButterWorthFilter filter = new ButterWorthFilter(0.5f);

    public PoseDetectorProcessor(Context context, PoseDetectorOptionsBase options, boolean showInFrameLikelihood,
                                 boolean visualizeZ, boolean rescaleZ, boolean runClassification,
                                 boolean isStreamMode, PoseProcessor poseProcessor) {
        super(context);
        detector = PoseDetection.getClient(options);
        this.showInFrameLikelihood = showInFrameLikelihood;
        this.visualizeZ = visualizeZ;
        this.rescaleZ = rescaleZ;
        this.poseProcessor = poseProcessor;
    }

    /**
     * The base stop runs first, then the detector is released; the detector field is final and is
     * never recreated, so this processor is not meant to be restarted.
     */
    @Override
    public void stop() {
        super.stop();
        detector.close();
    }

    @Override
    protected Task<Pose> detectInImage(InputImage image) {
        return detector.process(image);
    }

    @Override
    protected Task<Pose> detectInImage(MlImage image) {
        return detector.process(image);
    }

    @Override
    protected void onSuccess(Pose pose, GraphicOverlay graphicOverlay) {
        // The overlay draws the unfiltered pose while the PoseProcessor gets the filtered one, so
        // the skeleton on screen may differ slightly from the values used for training.
        graphicOverlay.add(new PoseGraphic(graphicOverlay, pose, showInFrameLikelihood, visualizeZ, rescaleZ, new ArrayList<>()));
        poseProcessor.processPose(filter.filterPose(pose));
    }

    @Override
    protected boolean isMlImageEnabled(Context context) {
        return true;
    }

    @Override
    protected void onFailure(Exception e) {
        Log.e(TAG, "Pose detection failed!", e);
    }
}
