/*
 * Stand-in for Microsoft speech synthesis (client-sdk, served only with Android native libraries,
 * which do not load on the JVM). See SpeechSynthesizer.
 */
package com.microsoft.cognitiveservices.speech;

/** The subscription and voice settings of a synthesizer. */
public class SpeechConfig {
    private final String key;
    private final String region;
    private String language;
    private String voiceName;

    private SpeechConfig(String key, String region) {
        this.key = key;
        this.region = region;
    }

    public static SpeechConfig fromSubscription(String key, String region) {
        return new SpeechConfig(key, region);
    }

    public void setSpeechSynthesisLanguage(String language) {
        this.language = language;
    }

    public void setSpeechSynthesisVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public void setOutputFormat(OutputFormat format) {
    }

    public void setSpeechSynthesisOutputFormat(SpeechSynthesisOutputFormat format) {
    }

    String getVoiceName() {
        return voiceName;
    }
}
