/*
 * Opens the rehabilitation plan screen from Home and checks its three tabs against the stub
 * backend. Setup logs in, marks the stub patient paid before tapping the plan tile, waits for an
 * activity start and then for the action list. One test reads the week and action labels, opens
 * and closes one action's dialog, then checks the milestone tab's day labels and chart entries.
 * The other edits the name in a dialog and the birth year in a picker and checks both on screen
 * and in the backend. The @After writes back the three patient values these tests change.
 */
package com.tortezo.qykf.model.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.tortezo.qykf.AppRunner;
import com.tortezo.qykf.R;
import com.tortezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlanTest {

    private PlanActivity plan;

    /** Home, 康复计划 (unlocked by the test). */
    @Before
    public void openThePlan() {
        AppRunner.useBackend();
        Activity main = AppRunner.loggedInStart();
        // Set on the backend patient after login, so the flag is in place before the plan tile is
        // tapped below.
        BackendServer.get().patient().addProperty("isPaid", true);
        main.findViewById(R.id.tvHomePlan).performClick();
        // Waits for the start request itself, since AppRunner.next can only return the plan once
        // an activity has been started.
        AppRunner.waitUntil("the plan", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        plan = (PlanActivity) AppRunner.next();
        AppRunner.waitUntil("the actions", () -> AppRunner.visibleTexts(plan).contains("踝泵运动"));
    }

    @After
    public void asSeeded() {
        BackendServer.get().patient().addProperty("isPaid", false);
        BackendServer.get().patient().addProperty("name", "王建国");
        // 1962 is also the year the second test waits for before editing it.
        BackendServer.get().patient().addProperty("birthYear", 1962);
    }

    @Test
    public void thePlanShowsTheSeedsActionsAndMilestones() {
        assertTrue(AppRunner.visibleTexts(plan).containsAll(List.of("第1周", "第6周", "坐位屈膝", "直腿抬高")));
        ViewGroup bars = plan.findViewById(R.id.llActionContent);
        // The outer llActionContent holds one row per action and each row has an inner view with
        // the same id; the click goes to the second row's inner view.
        bars.getChildAt(1).findViewById(R.id.llActionContent).performClick();
        AppRunner.waitUntil("the action", () -> AppRunner.visibleTexts(plan).contains("恢复膝关节屈曲角度"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ivDialogClose).performClick();

        tab(1).performClick();
        // Lets the tab switch settle before the milestone labels are read.
        AppRunner.idle();
        assertTrue(AppRunner.visibleTexts(plan).containsAll(List.of("第7天", "第14天", "第42天")));
        LineChart chart = plan.findViewById(R.id.lineChart);
        // Compares the first data set's entries by their toString, so x positions and y values
        // must both match in order.
        assertEquals("[Entry(0.0, 70.0), Entry(1.0, 90.0), Entry(2.0, 110.0)]",
                ((LineDataSet) chart.getData().getDataSets().get(0)).getEntries().toString());
    }

    @Test
    public void theNameAndTheBirthYearEditedAreStoredAndShownAgain() {
        tab(2).performClick();
        AppRunner.waitUntil("the case", () -> AppRunner.visibleTexts(plan).contains("1962"));
        plan.findViewById(R.id.tvCaseNameUpdate).performClick();
        AppRunner.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etRealNameEdit)).setText("王建华");
        dialog.findViewById(R.id.tvRealNameEditCommit).performClick();
        AppRunner.waitUntil("the new name", () -> AppRunner.visibleTexts(plan).contains("王建华"));

        plan.findViewById(R.id.tvCaseBirthYearUpdate).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = (NumberPicker) ((ViewGroup) picker.findViewById(R.id.timepicker)).getChildAt(0);
        // The idle comes before the scroll so the picker has been laid out; with a height of 0 the
        // scroll would move nothing.
        AppRunner.idle();
        // Scrolls by a third of the height, one row in a three-row wheel, which the test expects
        // to step the year from 1962 to 1961.
        year.scrollBy(0, year.getHeight() / 3);
        picker.findViewById(R.id.tv_finish).performClick();
        AppRunner.waitUntil("the new year", () -> AppRunner.visibleTexts(plan).contains("1961"));
        assertEquals("王建华", BackendServer.get().patient().get("name").getAsString());
        assertEquals(1961, BackendServer.get().patient().get("birthYear").getAsInt());
    }

    /** The tab at the position: 动作, 里程碑, 病例. */
    private android.view.View tab(int position) {
        // The first child of the tab strip holds the tab views in order, so position indexes them
        // directly.
        return ((ViewGroup) ((ViewGroup) plan.findViewById(R.id.stlPlan)).getChildAt(0)).getChildAt(position);
    }
}
