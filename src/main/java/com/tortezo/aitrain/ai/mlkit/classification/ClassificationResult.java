package com.tortezo.aitrain.ai.mlkit.classification;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The confidence of each pose class for one frame (for the k-NN classifier, how many of the
 * nearest samples belong to it).
 */
public class ClassificationResult {
    private final Map<String, Float> classConfidences = new HashMap<>();

    public Set<String> getAllClasses() {
        return classConfidences.keySet();
    }

    public float getClassConfidence(String className) {
        Float confidence = classConfidences.get(className);
        return confidence == null ? 0 : confidence;
    }

    /**
     * The most confident class, or null when there is none.
     */
    public String getMaxConfidenceClass() {
        String max = null;
        for (Map.Entry<String, Float> entry : classConfidences.entrySet()) {
            if (max == null || entry.getValue() > classConfidences.get(max)) {
                max = entry.getKey();
            }
        }
        return max;
    }

    void putClassConfidence(String className, float confidence) {
        classConfidences.put(className, confidence);
    }
}
