/*
 * Stand-in for the native ffmpeg library behind FFmpegHandler (an Android .so, which can't load on
 * the JVM). No codec runs here, so it carries out a command "... -i INPUT ... OUTPUT" by copying
 * the input's bytes to the output unchanged (as "-c copy" would), reporting progress as it goes;
 * result 0 on success, 1 on a failure or a cancel.
 */
package com.tortezo.stubs.ffmpeg;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class FFmpegCmd {

    public interface Listener {
        void onProgress(int percent);

        void onFinish(int result);
    }

    private static volatile boolean cancelled;

    private FFmpegCmd() {
    }

    /** Runs the command in the calling thread. */
    public static void execute(String[] cmd, Listener listener) {
        cancelled = false;
        int input = java.util.Arrays.asList(cmd).indexOf("-i") + 1;
        if (input == 0 || input >= cmd.length - 1) {
            listener.onFinish(1);
            return;
        }
        Path from = Paths.get(cmd[input]);
        Path to = Paths.get(cmd[cmd.length - 1]);
        try (InputStream in = Files.newInputStream(from); OutputStream out = Files.newOutputStream(to)) {
            long total = Math.max(1, Files.size(from));
            long done = 0;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                if (cancelled) {
                    listener.onFinish(1);
                    return;
                }
                out.write(buffer, 0, n);
                done += n;
                listener.onProgress((int) (done * 100 / total));
            }
        } catch (IOException e) {
            listener.onFinish(1);
            return;
        }
        listener.onFinish(0);
    }

    public static void cancel() {
        cancelled = true;
    }
}
