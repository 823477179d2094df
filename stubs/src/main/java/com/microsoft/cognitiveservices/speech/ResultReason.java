/*
 * Stand-in for Microsoft speech synthesis (client-sdk, served only with Android native libraries,
 * which do not load on the JVM). See SpeechSynthesizer.
 */
package com.microsoft.cognitiveservices.speech;

public enum ResultReason {
    SynthesizingAudioCompleted, Canceled
}
