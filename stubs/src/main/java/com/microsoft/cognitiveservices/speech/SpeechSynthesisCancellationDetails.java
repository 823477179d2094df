/*
 * Stand-in for Microsoft speech synthesis (client-sdk, served only with Android native libraries,
 * which do not load on the JVM). See SpeechSynthesizer.
 */
package com.microsoft.cognitiveservices.speech;

/** Why a synthesis was cancelled. */
public class SpeechSynthesisCancellationDetails {
    private final ResultReason reason;

    private SpeechSynthesisCancellationDetails(ResultReason reason) {
        this.reason = reason;
    }

    public static SpeechSynthesisCancellationDetails fromResult(SpeechSynthesisResult result) {
        return new SpeechSynthesisCancellationDetails(result.getReason());
    }

    @Override
    public String toString() {
        return "CancellationReason:" + reason;
    }
}
