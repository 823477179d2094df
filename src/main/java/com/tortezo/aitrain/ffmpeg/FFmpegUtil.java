package com.tortezo.aitrain.ffmpeg;

public class FFmpegUtil {
    /**
     * The ffmpeg command that re-encodes a video as H.264 with a key frame every frame, so it
     * seeks to any position at once; audio is copied.
     */
    public static String[] transformVideo(String inputPath, String outputPath) {
        return new String[]{"ffmpeg", "-y", "-i", inputPath, "-c:v", "libx264", "-g", "1", "-preset", "ultrafast",
                "-c:a", "copy", outputPath};
    }
}
