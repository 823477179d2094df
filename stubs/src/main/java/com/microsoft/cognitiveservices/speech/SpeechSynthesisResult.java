/*
 * Stand-in for Microsoft speech synthesis (client-sdk, served only with Android native libraries,
 * which do not load on the JVM). See SpeechSynthesizer.
 */
package com.microsoft.cognitiveservices.speech;

/** The outcome of one synthesis: its reason and the audio made. */
public class SpeechSynthesisResult implements AutoCloseable {
    private final ResultReason reason;
    private final byte[] audioData;

    SpeechSynthesisResult(ResultReason reason, byte[] audioData) {
        this.reason = reason;
        this.audioData = audioData;
    }

    public ResultReason getReason() {
        return reason;
    }

    public byte[] getAudioData() {
        return audioData;
    }

    @Override
    public void close() {
    }
}
