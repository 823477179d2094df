package com.tortezo.aitrain.ai.mlkit.classification;

/**
 * The repetition counter of one pose class.
 */
public class RepetitionCounter {
    private final String className;

    public RepetitionCounter(String className) {
        this.className = className;
    }
}
