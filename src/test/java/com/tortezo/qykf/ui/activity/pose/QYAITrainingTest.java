/*
 * Drives one AI training run from the action list of package 2 (type 2). It opens the second
 * listed action's video screen, presses its AI button and feeds the training screen a scripted
 * pose feed, whose file path is published through PoseDetector.FEED_PROPERTY. It samples the
 * progress bar until the training screen finishes, then passes the training's result to the video
 * screen with receiveResult. Finally it checks the clock-in the backend stored and the counts the
 * result screen shows.
 */
package com.tortezo.qykf.ui.activity.pose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.mlkit.vision.pose.PoseDetector;
import com.tortezo.qykf.AppRunner;
import com.tortezo.qykf.R;
import com.tortezo.qykf.ui.activity.ActionProgramListActivity;
import com.tortezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The other version's AI training, reached from its own navigation: the package's action list,
 * the action's video screen, its AI button, then the package's result.
 */
@RunWith(RobolectricTestRunner.class)
public class QYAITrainingTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void noFeed() {
        // Runs after every test, pass or fail, so a later test in the same JVM never picks up this
        // test's feed path.
        System.clearProperty(PoseDetector.FEED_PROPERTY);
    }

    @Test
    public void threeKneeBendsWithFramesWithoutAPersonAreCountedShownAndTheResultShowsThem() throws Exception {
        // Each of the three reps is 5 empty frames (no person), 40 frames with the knee at 90° and
        // 40 at 170°. The 200 straight-leg frames at the end keep the feed from running out after
        // the third rep: 3 × 85 + 200 = 455 lines, one frame per line.
        List<String> feed = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            feed.addAll(Collections.nCopies(5, ""));
            feed.addAll(Collections.nCopies(40, leg(90)));
            feed.addAll(Collections.nCopies(40, leg(170)));
        }
        feed.addAll(Collections.nCopies(200, leg(170)));
        File file = folder.newFile("feed.txt");
        Files.write(file.toPath(), feed, StandardCharsets.UTF_8);
        System.setProperty(PoseDetector.FEED_PROPERTY, file.getPath());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(90_000, 0));
        AppRunner.useBackend();
        AppRunner.loggedInStart();
        Activity list = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), ActionProgramListActivity.class)
                .putExtra("intent_action_package_id", 2).putExtra("intent_action_package_type", 2));
        AppRunner.idle(Duration.ofSeconds(1));
        AppRunner.waitUntil("the actions", () -> AppRunner.visibleTexts(list).contains("足跟滑动"));
        ((ViewGroup) list.findViewById(R.id.rv_training_list)).getChildAt(1).performClick();
        Activity play = AppRunner.awaitNext("the video screen");
        AppRunner.waitUntil("the AI button", () -> play.findViewById(R.id.ai_pro_btn).getVisibility() == View.VISIBLE);
        play.findViewById(R.id.ai_pro_btn).performClick();
        // Peeked, not taken, before AppRunner.next, so the intent that opened the training screen
        // is kept for routing the training's result back to the video screen.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity training = AppRunner.next();

        ProgressBar progress = training.findViewById(R.id.training_progress_bar);
        // A LinkedHashSet keeps each progress value once, in the order first seen, so the
        // assertion checks both the steps and their order.
        Set<Integer> shown = new LinkedHashSet<>();
        // Polls the real clock for at most 60 s, idling the main looper and sampling every 10 ms.
        long end = System.currentTimeMillis() + 60_000;
        while (!training.isFinishing() && System.currentTimeMillis() < end) {
            AppRunner.idle();
            shown.add(progress.getProgress());
            Thread.sleep(10);
        }
        shown.add(progress.getProgress());
        // One step per counted rep: 33 and 66 are one and two thirds of 100 rounded down. The
        // frames without a person must add no extra step.
        assertEquals(List.of(0, 33, 66, 100), new ArrayList<>(shown));
        assertTrue("training ended", training.isFinishing());

        shadowOf(play).receiveResult(request, shadowOf(training).getResultCode(), shadowOf(training).getResultIntent());
        Activity result = AppRunner.awaitNext("the result");
        AppRunner.idle(Duration.ofSeconds(1));
        JsonArray clockIns = BackendServer.get().patient().getAsJsonArray("clockIns");
        JsonObject clockIn = clockIns.get(clockIns.size() - 1).getAsJsonObject();
        assertEquals("pa-1022", clockIn.get("id").getAsString());
        int seconds = clockIn.get("allTime").getAsInt();
        // Under a minute, so the result screen's time text has 0 minutes and exactly this many
        // seconds, as the wait below expects.
        assertTrue(seconds < 60);
        AppRunner.waitUntil("the counted training", () -> AppRunner.visibleTexts(result).containsAll(List.of("用时0分" + seconds + "秒", "完成3组")));
    }

    /** A seated person seen from the left: thigh level, the knee bent to kneeAngle. */
    private static String leg(int kneeAngle) {
        // Builds one feed line: 33 landmarks as "x,y,0" joined by ";". All points start at
        // (200,200), hips 23 and 24 drop to (200,300), and knees 25 and 26 sit at (340,300), so
        // the thigh is level and 140 long.
        double a = Math.toRadians(kneeAngle);
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < 33; i++) {
            double x = 200, y = 200;
            if (i == 25 || i == 26) {
                x = 340;
                y = 300;
            } else if (i >= 27) {
                // Points 27 on lie 140 from the knee at angle a, with y growing downward. At 90
                // they land at (340,440), straight below the knee; at 170 they land near
                // (477.9,324.3). Either way, the hip-knee-ankle angle equals kneeAngle.
                x = 340 - 140 * Math.cos(a);
                y = 300 + 140 * Math.sin(a);
            } else if (i >= 23) {
                y = 300;
            }
            // Locale.US keeps "." as the decimal mark whatever the default locale, so "," only
            // ever separates fields.
            line.append(i == 0 ? "" : ";").append(String.format(Locale.US, "%.1f,%.1f,0", x, y));
        }
        return line.toString();
    }
}
