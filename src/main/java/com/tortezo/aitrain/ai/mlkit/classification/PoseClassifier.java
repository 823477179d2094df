/*
 * PoseSample builds its embedding at load time with the same static embedding method that classify
 * applies to the live pose, so both sides share one normalisation. classify passes over every
 * sample once and keeps only the K nearest in a bounded heap. It then counts those nearest samples
 * per class, so the counts sum to confidenceRange() whenever landmarks are present.
 */
package com.tortezo.aitrain.ai.mlkit.classification;

import com.google.mlkit.vision.common.PointF3D;
import com.google.mlkit.vision.pose.Pose;
import com.google.mlkit.vision.pose.PoseLandmark;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Classifies a pose by its k nearest samples: landmarks are moved to the hips' centre and scaled
 * by the torso, then compared by mean absolute distance; each class is as confident as the number
 * of the k nearest samples it holds.
 */
public class PoseClassifier {
    private static final int K = 10;
    private final List<PoseSample> poseSamples;

    public PoseClassifier(List<PoseSample> poseSamples) {
        this.poseSamples = poseSamples;
    }

    /**
     * The most a class's confidence can be.
     */
    public int confidenceRange() {
        // With fewer than K samples, every sample ends up among the nearest, so no class can
        // exceed the sample count.
        return Math.min(K, poseSamples.size());
    }

    public ClassificationResult classify(Pose pose) {
        ClassificationResult result = new ClassificationResult();
        // With no landmarks, the empty result has no classes, and its getMaxConfidenceClass
        // returns null.
        if (pose.getAllPoseLandmarks().isEmpty()) {
            return result;
        }
        List<PointF3D> landmarks = new ArrayList<>();
        for (PoseLandmark landmark : pose.getAllPoseLandmarks()) {
            landmarks.add(landmark.getPosition3D());
        }
        List<PointF3D> embedding = embedding(landmarks);
        // The reversed comparator puts the largest distance at the head, so each poll drops the
        // farthest sample. When the 11th sample arrives, the farthest of the 11 is removed and the
        // 10 nearest remain.
        PriorityQueue<Object[]> nearest = new PriorityQueue<>(
                (a, b) -> Float.compare((float) b[1], (float) a[1]));
        for (PoseSample sample : poseSamples) {
            nearest.add(new Object[]{sample, distance(embedding, sample.getEmbedding())});
            if (nearest.size() > K) {
                nearest.poll();
            }
        }
        for (Object[] entry : nearest) {
            String className = ((PoseSample) entry[0]).getClassName();
            // Each of the nearest samples adds 1 to its class, so 7 of the 10 in one class gives
            // that class 7.
            result.putClassConfidence(className, result.getClassConfidence(className) + 1);
        }
        return result;
    }

    static List<PointF3D> embedding(List<PointF3D> landmarks) {
        // Indexing by the landmark type constants relies on the list being in ML Kit landmark
        // order.
        PointF3D hips = middle(landmarks.get(PoseLandmark.LEFT_HIP), landmarks.get(PoseLandmark.RIGHT_HIP));
        PointF3D shoulders = middle(landmarks.get(PoseLandmark.LEFT_SHOULDER), landmarks.get(PoseLandmark.RIGHT_SHOULDER));
        // The torso length uses x and y only.
        float torso = (float) Math.hypot(shoulders.getX() - hips.getX(), shoulders.getY() - hips.getY());
        // If the shoulders and hips coincide, scaling by 1 avoids division by zero, and the points
        // are only centred.
        float scale = torso == 0 ? 1 : torso;
        List<PointF3D> normalized = new ArrayList<>();
        for (PointF3D p : landmarks) {
            normalized.add(PointF3D.from((p.getX() - hips.getX()) / scale, (p.getY() - hips.getY()) / scale,
                    (p.getZ() - hips.getZ()) / scale));
        }
        return normalized;
    }

    private static PointF3D middle(PointF3D a, PointF3D b) {
        return PointF3D.from((a.getX() + b.getX()) / 2, (a.getY() + b.getY()) / 2, (a.getZ() + b.getZ()) / 2);
    }

    private static float distance(List<PointF3D> a, List<PointF3D> b) {
        float sum = 0;
        for (int i = 0; i < a.size(); i++) {
            // Only x and y are compared; z is normalised but plays no part in the distance.
            sum += Math.abs(a.get(i).getX() - b.get(i).getX()) + Math.abs(a.get(i).getY() - b.get(i).getY());
        }
        return sum / a.size();
    }
}
