/*
 * Exercises the rating scales list opened from Home with the stub patient marked paid. The first
 * test answers a questionnaire of four questions — a single choice, a choice with two rows picked,
 * a required fill-in and a date — and checks four stored answers and a result of 4分. The second
 * records one scale as finished, then fills a self-assessment with two perimeter values and two
 * angles, one taken from the measuring screen, and checks the stored answers and the result. The
 * helpers start, started, answer and row move through the screens by shown text; the @After
 * removes the answers and finished scales and resets the paid flag.
 */
package com.tortezo.qykf.model.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScaleTest {

    private Activity list;

    /** Home, 康复量表 (unlocked by the test), the list with no scale finished. */
    @Before
    public void openTheScales() {
        AppRunner.useBackend();
        // Every media source reports a 3000 ms duration with no preparation delay, so any player
        // on these screens prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Activity main = AppRunner.loggedInStart();
        BackendServer.get().patient().addProperty("isPaid", true);
        main.findViewById(R.id.tvHomeScale).performClick();
        // started waits for the start request before taking the screen, since the list opens
        // through an activity start.
        list = started();
        AppRunner.waitUntil("the scales", () -> AppRunner.visibleTexts(list).contains("膝关节功能问卷"));
    }

    @After
    public void asSeeded() {
        JsonObject patient = BackendServer.get().patient();
        patient.addProperty("isPaid", false);
        patient.remove("qaAnswers");
        patient.remove("finishedScales");
    }

    @Test
    public void answeringAScaleStoresTheAnswersAndTheResultShowsTheScoreComputedFromThem() {
        Activity detail = start("膝关节功能问卷");
        answer(detail, "上下楼梯时是否疼痛？", "不痛");
        detail.findViewById(R.id.tvScaleDetailNext).performClick();
        answer(detail, "以下哪些事能独立完成？", "上下床");
        // A second row is clicked on the same question, so the answer holds both 上下床 and 如厕.
        row(detail, "如厕").performClick();
        detail.findViewById(R.id.tvScaleDetailNext).performClick();
        AppRunner.waitUntil("the fill-in", () -> AppRunner.visibleTexts(detail).contains("每天大约步行多少米？"));

        // Next is tapped while the fill-in is still empty to see the required-answer toast before
        // a value is typed.
        detail.findViewById(R.id.tvScaleDetailNext).performClick();
        AppRunner.idle();
        assertEquals("此项为必答项", AppRunner.latestToast()); // the empty fill-in is refused
        ((EditText) detail.findViewById(R.id.etFillOneContent)).setText("800");
        detail.findViewById(R.id.tvScaleDetailNext).performClick();
        AppRunner.waitUntil("the date", () -> AppRunner.visibleTexts(detail).contains("选择时间"));
        // The date picker is closed with its preset value, so any date the picker starts on is
        // accepted.
        detail.findViewById(R.id.llFillOneContent).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.tv_finish).performClick();
        AppRunner.idle();
        detail.findViewById(R.id.tvScaleDetailSure).performClick();
        AppRunner.waitUntil("the result", () -> detail.isFinishing());

        // One stored answer per question: choice, two-row choice, fill-in and date.
        assertEquals(4, BackendServer.get().patient().getAsJsonArray("qaAnswers").size());
        Activity result = AppRunner.next();
        AppRunner.waitUntil("the score", () -> AppRunner.visibleTexts(result).contains("4分"));
        assertTrue(AppRunner.visibleTexts(result).contains("一般"));
        // Enabled because the self-assessment is still unfinished after this questionnaire.
        assertTrue(result.findViewById(R.id.tvScaleResultNext).isEnabled()); // the self-assessment is next
    }

    @Test
    public void measuredValuesOfASelfAssessmentReachTheBackendAndEndOnTheResult() {
        // A finished record for configId scale-1 with the current time as endTime; together with
        // the self-assessment finished below it leaves no scale, as the last assertion checks.
        JsonObject finished = new JsonObject();
        finished.addProperty("configId", "scale-1");
        finished.addProperty("endTime", System.currentTimeMillis());
        BackendServer.get().patient().getAsJsonArray("finishedScales").add(finished);
        Activity estimate = start("关节活动度自评");
        // The counter view may not exist until the screen has loaded, so it is checked for null
        // before its text is read.
        AppRunner.waitUntil("the perimeter", () -> estimate.findViewById(R.id.tvExaminationDetailCommitResult) != null
                && "1/1".contentEquals(((TextView) estimate.findViewById(R.id.tvExaminationDetailCommitResult)).getText()));
        TextView commit = estimate.findViewById(R.id.tvExaminationDetailCommitResult);
        ((EditText) estimate.findViewById(R.id.etExaminationDetailAffected)).setText("42");
        ((EditText) estimate.findViewById(R.id.etExaminationDetailUnAffected)).setText("40");
        commit.performClick();
        // The counter moves from 1/1 to 1/2 once the perimeter pair is committed and the angle
        // steps begin.
        AppRunner.waitUntil("the angle", () -> "1/2".contentEquals(commit.getText()));

        // The measuring screen returns 95 as the first angle, which the result later shows as 95°.
        estimate.findViewById(R.id.tvExaminationDetailAffectedMeasure).performClick();
        Activity photo = AppRunner.next();
        ((EditText) photo.findViewById(R.id.etElectronAffected)).setText("95");
        photo.findViewById(R.id.tvElectronCommitResultActivity).performClick();
        AppRunner.idle();
        commit.performClick();
        AppRunner.waitUntil("the second angle", () -> "2/2".contentEquals(commit.getText()));
        ((EditText) estimate.findViewById(R.id.etExaminationDetailAffected)).setText("100");
        commit.performClick();
        AppRunner.waitUntil("the result", () -> estimate.isFinishing());

        Activity result = AppRunner.next();
        AppRunner.waitUntil("the values", () -> AppRunner.visibleTexts(result).contains("100°"));
        assertTrue(AppRunner.visibleTexts(result).containsAll(List.of("42cm", "40cm", "95°")));
        assertEquals(3, BackendServer.get().patient().getAsJsonArray("qaAnswers").size());
        String perimeter = BackendServer.get().patient().getAsJsonArray("qaAnswers").get(0).getAsJsonObject()
                .getAsJsonArray("answers").get(0).getAsJsonObject().get("answerContent").getAsString();
        // answerContent is a JSON string, so the test looks for the unaffected entry's serialized
        // text; the content itself is the failure message.
        assertTrue(perimeter, perimeter.contains("{\"value\":\"40\",\"type\":\"unaffected\"}"));
        assertFalse(result.findViewById(R.id.tvScaleResultNext).isEnabled()); // no scale is left
    }

    /**
     * Waits for the start request so AppRunner.next has a screen to return.
     */
    private static Activity started() {
        AppRunner.waitUntil("the next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppRunner.next();
    }

    /** Opens the scale's intro from the list and starts answering. */
    private Activity start(String scale) {
        row(list, scale).performClick();
        Activity intro = started();
        intro.findViewById(R.id.llScaleAnswerStart).performClick();
        return started();
    }

    private static void answer(Activity detail, String question, String option) {
        AppRunner.waitUntil(question, () -> AppRunner.visibleTexts(detail).contains(question));
        row(detail, option).performClick();
        AppRunner.idle();
    }

    /** The list row showing the text. */
    private static View row(Activity activity, String text) {
        // Only rows the list has laid out are searched, and the first row holding a matching view
        // wins.
        ViewGroup rows = activity.findViewById(R.id.recyclerview);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, so
            // a longer text holding the same words also matches.
            rows.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return rows.getChildAt(i);
            }
        }
        // No row held the text, so the failure names it.
        throw new AssertionError("no row " + text);
    }
}
