/*
 * Walks the training packages screen reached from Home against the stub backend. Each test ticks
 * one action as done through its status icon and the "我完成了" answer, then checks a different
 * effect: a clock-in with Home's progress, the course starting at the first action left, and a
 * rest advice that lets the next package go first. Home is opened in the @Before and
 * AppRunner.newTrainingDay runs after each test.
 */
package com.tortezo.qykf.model.rehabilitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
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
public class RehabilitationTest {

    private Activity main;

    @Before
    public void startOnHome() {
        AppRunner.useBackend();
        main = AppRunner.loggedInStart();
    }

    @After
    public void newDay() {
        AppRunner.newTrainingDay();
    }

    @Test
    public void todaysPackagesListTheirActionsAndATickedOneIsClockedIn() {
        // The progress view is taken before the training list opens and is read again after the
        // clock-in, when Home updates it.
        ViewGroup progress = main.findViewById(R.id.llHomeProgress);
        Activity packages = AppRunner.openTraining(main);

        // The second row is clicked only after the first package's sessions are shown.
        AppRunner.waitUntil("the basic sessions", () -> AppRunner.visibleTexts(packages).contains("第2次"));
        ((ViewGroup) packages.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        AppRunner.waitUntil("the range-of-motion actions", () -> AppRunner.visibleTexts(packages).contains("足跟滑动"));

        ((ViewGroup) packages.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        AppRunner.waitUntil("the basic page", () -> AppRunner.visibleTexts(packages).contains("第1次"));
        // Ticks the basic page's action, which asks the completion question answered below.
        packages.findViewById(R.id.ivFoundationRehabilitationSelect).performClick();
        AppRunner.waitUntil("the question", () -> AppRunner.visibleTexts(packages).contains("你已经完成此动作吗？"));
        AppRunner.click(packages, "我完成了");

        JsonObject patient = BackendServer.get().patient();
        // The stub patient starts with no clock-ins today, so exactly one is expected and its id
        // is then checked.
        AppRunner.waitUntil("the clock-in", () -> patient.getAsJsonArray("clockIns").size() == 1);
        assertEquals("pa-1011", patient.getAsJsonArray("clockIns").get(0).getAsJsonObject().get("id").getAsString());
        // Waited for rather than asserted, since Home's first progress row reaches "50%" only
        // after the clock-in is processed.
        AppRunner.waitUntil("home's progress", () -> "50%".equals(((TextView) progress.getChildAt(0).findViewById(R.id.tvHomeProgressProgress)).getText().toString()));
        assertTrue(patient.getAsJsonArray("finishedActions").toString().contains("pa-1011"));
    }

    @Test
    public void withALaterActionTickedTheCourseStartsAtTheFirstActionLeft() {
        Activity packages = AppRunner.openTraining(main);
        ((ViewGroup) packages.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        AppRunner.waitUntil("the range-of-motion actions", () -> AppRunner.visibleTexts(packages).contains("足跟滑动"));
        // Ticks the later action 足跟滑动 only, so the earlier 坐位屈膝 is still left when the course
        // starts.
        AppRunner.rowOf(AppRunner.shownText(packages, "足跟滑动")).findViewById(R.id.ivRehabilitationActionStatus).performClick();
        AppRunner.click(packages, "我完成了");
        AppRunner.waitUntil("the clock-in", () -> BackendServer.get().patient().getAsJsonArray("clockIns").size() == 1);

        AppRunner.click(packages, "开始活动度训练课程");
        Activity training = AppRunner.awaitNext("the training");
        // The course must open on 坐位屈膝, skipping nothing before it and not starting at the ticked
        // action.
        AppRunner.waitUntil("the first action left", () -> "坐位屈膝".contentEquals(((TextView) training.findViewById(R.id.titleName)).getText()));
    }

    @Test
    public void anActionSoonAfterItsMutualOneAdvisesARestAndTheNextPackageMayGoFirst() {
        Activity packages = AppRunner.openTraining(main);
        ((ViewGroup) packages.findViewById(R.id.recyclerview)).getChildAt(2).performClick();
        AppRunner.waitUntil("the strength actions", () -> AppRunner.visibleTexts(packages).contains("直腿抬高"));
        View row = AppRunner.shownText(packages, "直腿抬高");
        // Climbs from the text view through its parents until one holds the status icon, which is
        // taken as the action's row.
        while (row.findViewById(R.id.ivRehabilitationActionStatus) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.ivRehabilitationActionStatus).performClick();
        AppRunner.click(packages, "我完成了");
        // The advice appears on the list once the ticked action is recorded.
        AppRunner.waitUntil("the advice", () -> AppRunner.visibleTexts(packages).contains("建议5分钟后开始"));

        AppRunner.click(packages, "开始肌肉训练课程");
        AppRunner.waitUntil("the rest dialog", () -> AppRunner.visibleTexts(packages).contains("为保证康复效果，建议5分钟后开始此训练"));
        // Choosing to do the next package first moves the pager from the third package to index 3,
        // the fourth.
        AppRunner.click(packages, "先练下一课");
        ViewPager pager = packages.findViewById(R.id.vpRehabilitation);
        AppRunner.waitUntil("the comprehensive package", () -> pager.getCurrentItem() == 3);
    }
}
