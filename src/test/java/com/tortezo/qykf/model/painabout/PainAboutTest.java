/*
 * Drives one training day through the UI against the stub backend: it opens the fourth package
 * from the training list, skips its video with the complete control, ends the day and reaches the
 * pain questionnaire. It taps close once while the backend is held, expects a refusal toast and an
 * open screen, then waits for the three areas. It answers the first area with its "no" control,
 * drags the second area's seek bar to 60% and closes again. The stored answers are then read from
 * the stub patient's painAnswers array.
 */
package com.tortezo.qykf.model.painabout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.tortezo.qykf.AppRunner;
import com.tortezo.qykf.R;
import com.tortezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PainAboutTest {

    @Before
    public void backend() {
        AppRunner.useBackend();
    }

    @After
    public void newDay() {
        AppRunner.newTrainingDay();
    }

    @Test
    public void theAnswersGivenAfterTheLastPackageAreStoredAndAnUnansweredAreaIsRefused() {
        Activity main = AppRunner.loggedInStart();
        Activity packages = AppRunner.openTraining(main);
        ((ViewGroup) packages.findViewById(R.id.recyclerview)).getChildAt(3).performClick();
        AppRunner.waitUntil("the comprehensive package", () -> AppRunner.visibleTexts(packages).contains("开始综合训练课程"));
        // The start button is clicked only once the loading text has gone, so the rest advice
        // request has finished before the package starts.
        AppRunner.waitUntil("the rest advice", () -> !AppRunner.visibleTexts(packages).contains("加载中"));
        AppRunner.click(packages, "开始综合训练课程");
        Activity training = AppRunner.next();
        AppRunner.waitUntil("the video", () -> AppRunner.visibleTexts(training).contains("坐站转移"));
        // The complete control ends the video screen without playing it; the wait below needs the
        // training activity finishing before AppRunner.next can take the next screen.
        training.findViewById(R.id.tvFollowTrainingComplete).performClick();
        AppRunner.waitUntil("the package's end", () -> training.isFinishing());
        Activity complete = AppRunner.next();
        AppRunner.waitUntil("the day's end", () -> AppRunner.visibleTexts(complete).contains("结束今日课程"));

        // The backend answers one call at a time: while the test holds it, 完成 is tapped before
        // the areas have arrived, so none of them is answered.
        Activity pain;
        // All three steps must stay inside this block; if the close click moved outside it, the
        // areas could arrive first and no refusal toast would appear.
        synchronized (BackendServer.get()) {
            AppRunner.click(complete, "结束今日课程");
            pain = AppRunner.next();
            pain.findViewById(R.id.tvPainAboutClose).performClick();
        }
        // The toast text must match exactly, including the area name after the colon.
        AppRunner.waitUntil("the refusal", () -> "请回答：膝关节前侧".equals(AppRunner.latestToast()));
        assertFalse(pain.isFinishing());

        ViewGroup areas = pain.findViewById(R.id.llPainAbout);
        AppRunner.waitUntil("the areas", () -> areas.getChildCount() == 3);
        areas.getChildAt(0).findViewById(R.id.tvPainAboutNo).performClick();
        View bar = areas.getChildAt(1).findViewById(R.id.seekBar);
        // edge is 10dp in pixels and x lies 60% of the way along the track between the two edges;
        // at density 2 and a 600 px wide bar, edge is 20 and x = 20 + 560 × 0.6 = 356, a position
        // the assertions expect to be stored as 6.
        float edge = 10 * bar.getResources().getDisplayMetrics().density;
        float x = edge + (bar.getWidth() - 2 * edge) * 0.6f;
        // The same x is used for down and up, so the tap sets the value with no drag between; the
        // y of 10 only needs to fall on the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        pain.findViewById(R.id.tvPainAboutClose).performClick();

        Activity done = pain;
        AppRunner.waitUntil("the answers", () -> done.isFinishing());
        JsonArray answers = BackendServer.get().patient().getAsJsonArray("painAnswers");
        // The third area was left untouched and is expected back as 1.
        assertEquals(3, answers.size());
        assertEquals(0, answers.get(0).getAsJsonObject().get("value").getAsInt());
        assertEquals(6, answers.get(1).getAsJsonObject().get("value").getAsInt());
        assertEquals(1, answers.get(2).getAsJsonObject().get("value").getAsInt());
    }
}
