/*
 * Drives the range-of-motion training package end to end against the stub backend. Every video is
 * reported as 3000 ms long, so playback can be finished by advancing the clock. The first test
 * follows the chain from the package list to the first video, its clock-in, the rest screen, the
 * second video and the completion screen, taking each new activity with AppRunner.next in the
 * order they start. The second test checks that the next control moves to the following action
 * without watching the video. After each test a new training day starts, so clock-ins do not carry
 * over.
 */
package com.tortezo.qykf.model.followtraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortezo.qykf.AppRunner;
import com.tortezo.qykf.R;
import com.tortezo.qykf.model.actioncomplete.ActionCompleteActivity;
import com.tortezo.qykf.model.rest.RestActivity;
import com.tortezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FollowTrainingTest {

    @Before
    public void videosOfThreeSeconds() {
        AppRunner.useBackend();
        // MediaInfo(3000, 0) gives every source a 3000 ms duration and no preparation delay, which
        // is why each video below is finished by idling exactly 3 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void newDay() {
        AppRunner.newTrainingDay();
    }

    @Test
    public void eachFinishedVideoIsClockedInThenRestThenTheNextUntilThePackageIsComplete() {
        Activity main = AppRunner.loggedInStart();
        Activity packages = AppRunner.openTraining(main);
        ((ViewGroup) packages.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        AppRunner.waitUntil("the range-of-motion package", () -> AppRunner.visibleTexts(packages).contains("开始活动度训练课程"));
        // The rest advice is fetched separately, so the start button is pressed only once the
        // loading text is gone.
        AppRunner.waitUntil("the rest advice", () -> !AppRunner.visibleTexts(packages).contains("加载中"));
        AppRunner.click(packages, "开始活动度训练课程");

        Activity first = AppRunner.next();
        AppRunner.waitUntil("the first video", () -> AppRunner.visibleTexts(first).contains("坐位屈膝"));
        AppRunner.idle(Duration.ofSeconds(3));
        // Exactly one clock-in must exist after the first video; this relies on the day reset in
        // newDay after earlier tests.
        AppRunner.waitUntil("the clock-in", () -> BackendServer.get().patient().getAsJsonArray("clockIns").size() == 1);
        AppRunner.waitUntil("the rest", () -> first.isFinishing());
        Activity rest = AppRunner.next();
        assertTrue(rest instanceof RestActivity);
        AppRunner.waitUntil("the rest's count", () -> AppRunner.visibleTexts(rest).contains("下一项：足跟滑动"));
        // The 5 s count starts when the rest advice arrives.
        AppRunner.waitUntil("the rest's end", () -> {
            AppRunner.idle(Duration.ofSeconds(1));
            return rest.isFinishing();
        });

        Activity second = AppRunner.next();
        AppRunner.waitUntil("the second video", () -> AppRunner.visibleTexts(second).contains("足跟滑动"));
        AppRunner.idle(Duration.ofSeconds(3));
        AppRunner.waitUntil("the package's end", () -> second.isFinishing());
        Activity complete = AppRunner.next();
        assertTrue(complete instanceof ActionCompleteActivity);
        AppRunner.waitUntil("the totals", () -> AppRunner.visibleTexts(complete).contains("下一课：肌力训练"));
        // Two videos were finished, so the action total must be 2; the duration total is checked
        // next.
        assertEquals("2", ((TextView) complete.findViewById(R.id.tvRehabilitationMuscle)).getText().toString());
        assertEquals("3", ((TextView) complete.findViewById(R.id.tvRehabilitationDuration)).getText().toString());
    }

    @Test
    public void nextOpensTheFollowingActionsVideo() {
        Activity packages = AppRunner.openTraining(AppRunner.loggedInStart());
        ((ViewGroup) packages.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        AppRunner.waitUntil("the rest advice", () -> AppRunner.visibleTexts(packages).contains("开始活动度训练课程")
                && !AppRunner.visibleTexts(packages).contains("加载中"));
        AppRunner.click(packages, "开始活动度训练课程");

        Activity training = AppRunner.next();
        TextView title = training.findViewById(R.id.titleName);
        AppRunner.waitUntil("the first video", () -> "坐位屈膝".contentEquals(title.getText()));
        training.findViewById(R.id.llFollowNext).performClick();
        AppRunner.waitUntil("the next video", () -> "足跟滑动".contentEquals(title.getText()));
    }
}
