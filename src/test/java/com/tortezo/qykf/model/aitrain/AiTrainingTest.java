/*
 * Exercises the AI training flow. A scripted pose feed is written to a temporary file, and its
 * path is set in PoseDetector.FEED_PROPERTY. The preload screen then loads action pa-1041 from
 * BackendServer's seed, and the vertical training screen counts repetitions, adds a score badge
 * for each and stores a clock-in. Other tests cover the camera permission request and refusal,
 * plus the pose engine's angle measure and its median and Butterworth smoothing. Frames are text
 * lines of 33 semicolon-separated x,y,z landmarks, built by frame and turned back into a YYPose by
 * yyPose.
 */
package com.tortezo.qykf.model.aitrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.mlkit.vision.common.PointF3D;
import com.google.mlkit.vision.pose.Pose;
import com.google.mlkit.vision.pose.PoseDetector;
import com.google.mlkit.vision.pose.PoseLandmark;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.tortezo.aitrain.ai.pose.YYPose;
import com.tortezo.aitrain.ai.processor.ButterWorthFilter;
import com.tortezo.aitrain.ai.processor.QYMedianFilter;
import com.tortezo.qykf.AppRunner;
import com.tortezo.qykf.R;
import com.tortezo.qykf.ShareData;
import com.tortezo.qykf.common.response.PackageAction;
import com.tortezo.qykf.model.aitrainprepare.AITrainingPreloadActivity;
import com.tortezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AiTrainingTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void backend() {
        AppRunner.useBackend();
    }

    @After
    public void noFeed() {
        // Cleared after each test, because a system property outlives the test and would point
        // later tests at a deleted feed.
        System.clearProperty(PoseDetector.FEED_PROPERTY);
    }

    @Test
    public void threeSitToStandsAreCountedScoredAndReported() throws Exception {
        // seated at 90° knee flexion, stand, sit at 90°, stand, sit at 75° only, stand
        List<String> feed = new ArrayList<>();
        // Three repetitions: 50 seated frames, then 50 standing, except after the 105° sit, which
        // gets 110 standing frames, 360 frames in all.
        for (int kneeAngle : new int[]{90, 90, 105}) {
            feed.addAll(Collections.nCopies(50, sitting(kneeAngle)));
            feed.addAll(Collections.nCopies(kneeAngle == 105 ? 110 : 50, standing()));
        }
        File file = folder.newFile("feed.txt");
        Files.write(file.toPath(), feed, StandardCharsets.UTF_8);
        // Set before the app starts, so the detector used by the training screen can read the
        // path.
        System.setProperty(PoseDetector.FEED_PROPERTY, file.getPath());

        AppRunner.loggedInStart();
        // Granted up front so the preload screen goes straight to loading; the permission test
        // below leaves it ungranted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity preload = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), AITrainingPreloadActivity.class)
                .putExtra("packageAction", seedAction("pa-1041")));
        TextView loading = preload.findViewById(R.id.actionResourceLoadTv);
        // contentEquals is used because getText returns a CharSequence, not a String.
        AppRunner.waitUntil("the template and the video", () -> "加载资源进度 100%".contentEquals(loading.getText()));
        assertEquals("坐位", ((TextView) preload.findViewById(R.id.actionPostureTv)).getText().toString());
        // Idles 1.5 s so the preload screen can move on to the training screen.
        AppRunner.idle(Duration.ofMillis(1500));
        Activity training = AppRunner.next();
        assertTrue(training instanceof AITrainingVerticalActivity);
        List<ImageView> badges = new ArrayList<>();
        ((ViewGroup) training.findViewById(R.id.trainingConstraintLayout)).setOnHierarchyChangeListener(
                new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        badges.add((ImageView) child);
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });

        // Polls for up to 60 s of wall time, idling the main looper and sleeping 10 ms a round so
        // background pose work can progress; the assert below fails if training has not finished
        // by then.
        long end = System.currentTimeMillis() + 60_000;
        while (!training.isFinishing() && System.currentTimeMillis() < end) {
            AppRunner.idle();
            Thread.sleep(10);
        }
        assertTrue("training ended", training.isFinishing());
        assertEquals(100, ((ProgressBar) training.findViewById(R.id.trainingProgressBar)).getProgress());
        List<Integer> scores = new ArrayList<>();
        for (ImageView badge : badges) {
            // The resource id each badge's drawable was created from identifies its score image.
            scores.add(shadowOf(badge.getDrawable()).getCreatedFromResId());
        }
        // Badges in feed order: the two 90° sits score 10, the 105° sit scores 8.
        assertEquals(List.of(R.mipmap.icon_score_10, R.mipmap.icon_score_10, R.mipmap.icon_score_8), scores);
        JsonObject stored = BackendServer.get().patient().getAsJsonArray("clockIns").get(0).getAsJsonObject();
        assertEquals("pa-1041", stored.get("id").getAsString());
        assertEquals(3, stored.get("sets").getAsInt());
        assertEquals(120, stored.get("allTime").getAsInt());
        assertTrue(ShareData.Companion.getShareInstance().getAiTrainCompleted());
        // The spoken prompt must be among the texts SpeechSynthesizer recorded.
        assertTrue(SpeechSynthesizer.spokenTexts().contains("请慢慢站起来"));
    }

    @Test
    public void withoutTheCameraPermissionItAsksAndExplainsARefusal() {
        Activity preload = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), AITrainingPreloadActivity.class)
                .putExtra("packageAction", seedAction("pa-1041")));
        // With the camera not granted, the preload screen's request must name CAMERA first.
        assertEquals(Manifest.permission.CAMERA, shadowOf(preload).getLastRequestedPermission().requestedPermissions[0]);

        // Calls the result callback directly with request code 1 and a denial, in place of a real
        // permission dialog.
        preload.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请在设置中允许使用相机等权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theEngineMeasuresAtTheMiddleLandmarkAndSmoothsTheLandmarks() {
        YYPose seated = yyPose(sitting(105), 0);
        // Knee 25 between hip 23 and ankle 27: sitting(105) puts the thigh at (-120,0) and the
        // shin at about (36.2,135.2) from the knee, giving 105° with false and its supplement 75°
        // with true; 0.1 allows for the one-decimal frame text.
        assertEquals(105, seated.calculationAngle(23, 25, 27, false), 0.1);
        assertEquals(75, seated.calculationAngle(23, 25, 27, true), 0.1);

        // the median filter averages a tremor, and starts again after a move
        QYMedianFilter median = new QYMedianFilter();
        median.filter(yyPose(standing(), 0));
        // Hip 23 stands at x 200; poses at 200 and 210 give their mean 205, while a jump to 270
        // passes through unchanged.
        assertEquals(205, median.filter(yyPose(standing(), 10)).position(23).x, 0);
        assertEquals(270, median.filter(yyPose(standing(), 70)).position(23).x, 0);

        // the Butterworth filter needs four poses, then smooths forward and backward
        ButterWorthFilter butterworth = new ButterWorthFilter(0.5f);
        for (int i = 0; i < 3; i++) {
            // The first three poses come back unsmoothed at x 200.
            assertEquals(200, butterworth.filterPose(yyPose(standing(), 0)).position(23).x, 0);
        }
        // The fourth pose, moved to x 212, comes back at 204.
        assertEquals(204, butterworth.filterPose(yyPose(standing(), 12)).position(23).x, 0);
    }

    /** The frame as a pose moved dx to the right, in a 480x640 image. */
    private static YYPose yyPose(String frame, float dx) {
        List<PoseLandmark> landmarks = new ArrayList<>();
        String[] points = frame.split(";");
        // Landmark i takes index i as its type; dx shifts x only, leaving y and z as written.
        for (int i = 0; i < points.length; i++) {
            String[] v = points[i].split(",");
            landmarks.add(new PoseLandmark(i, PointF3D.from(Float.parseFloat(v[0]) + dx, Float.parseFloat(v[1]),
                    Float.parseFloat(v[2])), 1f));
        }
        YYPose pose = new YYPose(new Pose(landmarks));
        // Every pose is placed in a 480x640 image, with the flag left false.
        pose.updateImageMeta(480, 640, false);
        return pose;
    }

    private static PackageAction seedAction(String id) {
        // Searches every action of every package in todayPackages; the first id match is mapped to
        // PackageAction by Gson, and an unknown id throws.
        for (var p : BackendServer.get().seed().getAsJsonArray("todayPackages")) {
            for (var a : p.getAsJsonObject().getAsJsonArray("actions")) {
                if (id.equals(a.getAsJsonObject().get("id").getAsString())) {
                    return new Gson().fromJson(a, PackageAction.class);
                }
            }
        }
        throw new IllegalArgumentException(id);
    }

    /** A frame seen from the left: seated, hip to knee level, the knee bent to kneeAngle. */
    static String sitting(int kneeAngle) {
        double a = Math.toRadians(kneeAngle);
        // Hip (200,400), knee (320,400), shin 140 px long; for 90 the ankle lands at (320,540),
        // straight below the knee.
        return frame(200, 200, 400, 320, 400, 320 - 140 * Math.cos(a), 400 + 140 * Math.sin(a));
    }

    static String standing() {
        // Hip (200,300), knee (200,420), ankle (200,540): one vertical line with a straight knee.
        return frame(200, 100, 300, 200, 420, 200, 540);
    }

    /** The 33 landmarks: head and arms near the shoulder and hip; the right side 3 px behind the left, farther away. */
    private static String frame(double x, double shoulderY, double hipY, double kneeX, double kneeY, double ankleX, double ankleY) {
        double[][] p = new double[33][];
        for (int i = 0; i < 33; i++) {
            // Indices 0 to 10 sit 10 px right of and 50 px above the shoulder, the rest 20 px
            // right of and 20 px above the hip, until side() overwrites the named pairs.
            p[i] = i <= 10 ? new double[]{x + 10, shoulderY - 50, 0} : new double[]{x + 20, hipY - 20, 0};
        }
        side(p, 11, x, shoulderY);
        side(p, 23, x, hipY);
        side(p, 25, kneeX, kneeY);
        side(p, 27, ankleX, ankleY);
        // The pair at 29 goes 10 px behind and below the ankle, the pair at 31 30 px ahead and 10
        // px below it.
        side(p, 29, ankleX - 10, ankleY + 10);
        side(p, 31, ankleX + 30, ankleY + 10);
        StringBuilder line = new StringBuilder();
        for (double[] q : p) {
            // Locale.US keeps a dot as the decimal mark; a comma there would add fields to the
            // comma split in yyPose.
            line.append(line.length() == 0 ? "" : ";").append(String.format(Locale.US, "%.1f,%.1f,%.1f", q[0], q[1], q[2]));
        }
        return line.toString();
    }

    private static void side(double[][] p, int left, double x, double y) {
        // The given index gets z -20 and the index after it sits 3 px further right at z 20.
        p[left] = new double[]{x, y, -20};
        p[left + 1] = new double[]{x + 3, y, 20};
    }
}
