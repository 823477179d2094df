/*
 * Stand-in for ML Kit's pose detector (com.google.mlkit:pose-detection, not served; its model runs
 * natively). No model runs here: the detector answers each frame it is given with the next pose of
 * a feed file that the run or test supplies, named by the system property "mlkit.pose.feed"
 * (none: no person in any frame). The feed has a line per frame, '#' lines aside: 33 landmarks in
 * ML Kit's order separated by ';', each "x,y,z" or "x,y,z,likelihood" in the upright image's
 * pixels; an empty line is a frame with no person, and frames past the end have none either.
 */
package com.google.mlkit.vision.pose;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.PointF3D;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PoseDetector implements Closeable {
    public static final String FEED_PROPERTY = "mlkit.pose.feed";

    private final List<String> frames;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "pose-detector");
        t.setDaemon(true);
        return t;
    });
    private int next;

    PoseDetector(PoseDetectorOptionsBase options) {
        String feed = System.getProperty(FEED_PROPERTY);
        List<String> lines = new ArrayList<>();
        if (feed != null) {
            try {
                for (String line : Files.readAllLines(Paths.get(feed), StandardCharsets.UTF_8)) {
                    if (!line.startsWith("#")) {
                        lines.add(line.trim());
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        frames = lines;
    }

    public Task<Pose> process(InputImage image) {
        return detectNext();
    }

    public Task<Pose> process(MlImage image) {
        return detectNext();
    }

    public void close() {
        executor.shutdown();
    }

    private synchronized Task<Pose> detectNext() {
        String frame = next < frames.size() ? frames.get(next) : "";
        next++;
        return Tasks.call(executor, () -> parse(frame));
    }

    private static Pose parse(String frame) {
        if (frame.isEmpty()) {
            return new Pose(Collections.emptyList());
        }
        String[] points = frame.split(";");
        List<PoseLandmark> landmarks = new ArrayList<>();
        for (int type = 0; type < points.length; type++) {
            String[] v = points[type].trim().split(",");
            float likelihood = v.length > 3 ? Float.parseFloat(v[3]) : 1f;
            landmarks.add(new PoseLandmark(type, PointF3D.from(Float.parseFloat(v[0]), Float.parseFloat(v[1]),
                    Float.parseFloat(v[2])), likelihood));
        }
        return new Pose(landmarks);
    }
}
