/*
 * Keeps recent results in a deque with the newest at the head, and each call to getSmoothedResult
 * adds one and recomputes every class seen anywhere in the window. The window persists between
 * calls, so one instance follows one stream of frames.
 */
package com.tortezo.aitrain.ai.mlkit.classification;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

/**
 * Smooths the classification of successive frames: each class's confidence becomes its
 * exponential moving average over the last 10 frames (newest weighted most, alpha 0.2).
 */
public class EMASmoothing {
    private static final int WINDOW_SIZE = 10;
    private static final float ALPHA = 0.2f;
    private final Deque<ClassificationResult> window = new ArrayDeque<>(WINDOW_SIZE);

    public ClassificationResult getSmoothedResult(ClassificationResult classificationResult) {
        // Once the window is full, the oldest result at the tail is dropped before the new one
        // goes to the head.
        if (window.size() == WINDOW_SIZE) {
            window.pollLast();
        }
        window.addFirst(classificationResult);
        Set<String> classes = new HashSet<>();
        for (ClassificationResult result : window) {
            classes.addAll(result.getAllClasses());
        }
        ClassificationResult smoothed = new ClassificationResult();
        for (String className : classes) {
            float factor = 1;
            float top = 0;
            float bottom = 0;
            for (ClassificationResult result : window) {
                // A class missing from a frame counts as 0 there. With newest 8 and older 4: top =
                // 8 + 0.8·4 = 11.2, bottom = 1.8, smoothed ≈ 6.22.
                top += factor * result.getClassConfidence(className);
                bottom += factor;
                factor *= 1 - ALPHA;
            }
            smoothed.putClassConfidence(className, top / bottom);
        }
        return smoothed;
    }
}
