/*
 * getPoseSample turns one line into a sample and returns null for a bad line, so a loader can skip
 * it. The constructor keeps only the normalised embedding, not the raw landmarks. The class name
 * can be changed after loading.
 */
package com.tortezo.aitrain.ai.mlkit.classification;

import android.util.Log;

import com.google.mlkit.vision.common.PointF3D;

import java.util.ArrayList;
import java.util.List;

/**
 * A labelled pose from the samples file: a line "name,class,x0,y0,z0,...,x32,y32,z32" with the
 * 33 landmarks in ML Kit order.
 */
public class PoseSample {
    private static final String TAG = "PoseSample";
    private static final int NUM_LANDMARKS = 33;
    private static final int NUM_DIMS = 3;

    private final String name;
    private String className;
    private final List<PointF3D> embedding;

    public PoseSample(String name, String className, List<PointF3D> landmarks) {
        this.name = name;
        this.className = className;
        // The embedding is computed once here, so classify does not have to normalise each sample
        // on every frame.
        this.embedding = PoseClassifier.embedding(landmarks);
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    List<PointF3D> getEmbedding() {
        return embedding;
    }

    /**
     * The sample on the line, or null when the line is not one.
     */
    public static PoseSample getPoseSample(String csvLine, String separator) {
        // String.split treats the separator as a regular expression, so a character such as "|"
        // must be escaped by the caller.
        String[] tokens = csvLine.split(separator);
        // 33 landmarks × 3 coordinates, plus the name and class, gives 101 tokens; any other count
        // rejects the line.
        if (tokens.length != NUM_LANDMARKS * NUM_DIMS + 2) {
            Log.e(TAG, "Invalid number of tokens for PoseSample");
            return null;
        }
        List<PointF3D> landmarks = new ArrayList<>();
        try {
            // Tokens from index 2 are read three at a time. The count check keeps i + 2 in range:
            // the last step reads tokens 98 to 100.
            for (int i = 2; i < tokens.length; i += NUM_DIMS) {
                landmarks.add(PointF3D.from(Float.parseFloat(tokens[i]), Float.parseFloat(tokens[i + 1]),
                        Float.parseFloat(tokens[i + 2])));
            }
        } catch (NumberFormatException e) {
            Log.e(TAG, "Invalid value " + e.getMessage() + " for landmark position.");
            // A single unparsable number rejects the whole line.
            return null;
        }
        return new PoseSample(tokens[0], tokens[1], landmarks);
    }
}
