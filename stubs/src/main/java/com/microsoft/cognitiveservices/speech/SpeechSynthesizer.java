/*
 * Stand-in for Microsoft speech synthesis (client-sdk, served only with Android native libraries,
 * which do not load on the JVM; the voice itself is a cloud service). It keeps, in order, each text
 * it was asked to speak (spokenTexts()), and completes each synthesis with no audio.
 */
package com.microsoft.cognitiveservices.speech;

import java.util.ArrayList;
import java.util.List;

public class SpeechSynthesizer {
    private static final List<String> spoken = new ArrayList<>();

    private final SpeechConfig config;

    public SpeechSynthesizer(SpeechConfig config) {
        this.config = config;
    }

    /** Speaks the text, blocking until done. */
    public SpeechSynthesisResult SpeakText(String text) {
        synchronized (spoken) {
            spoken.add(text);
        }
        return new SpeechSynthesisResult(ResultReason.SynthesizingAudioCompleted, new byte[0]);
    }

    public void StopSpeakingAsync() {
    }

    public void close() {
    }

    /** The texts spoken so far, oldest first. */
    public static List<String> spokenTexts() {
        synchronized (spoken) {
            return new ArrayList<>(spoken);
        }
    }
}
