/*
 * Starts each screen of this package directly by intent against the stub backend and checks what
 * it shows or sends. The @Before adds one clock-in for today with id pa-1011 to the stub patient
 * and marks that action finished; the @After removes both again. open starts a screen and idles
 * one second, nextScreen waits for and takes the next started screen, and waitForTexts waits for
 * texts and reports what was visible on failure. Tests that add backend data, such as a new
 * clock-in or a removed patient, undo it themselves at their end.
 */
package com.tortezo.qykf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tortezo.qykf.AppRunner;
import com.tortezo.qykf.MainActivity;
import com.tortezo.qykf.R;
import com.tortezo.qykf.model.login.LoginActivity;
import com.tortezo.qykf.video.PlayVideo;
import com.tortezo.qykf.widget.QYInnerPainter;
import com.tortezo.qykf.widget.QYMonthCalendar;
import com.tortezo.stubs.backend.BackendServer;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;
import java.util.Objects;

/** The other version's screens, each started by its intent as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionTest {

    /**
     * The phone number the verification screen shows and the backend keeps sent codes under.
     */
    private static final String PHONE = "13800138000";

    /**
     * The stub backend's patient object, taken once per test and changed in place.
     */
    private JsonObject patient;

    @Before
    public void useBackend() {
        AppRunner.useBackend();
        patient = BackendServer.get().patient();
        // The clock-in is dated today, which the training record test relies on to find the
        // calendar mark on today and not yesterday.
        clockIn = new JsonObject();
        clockIn.addProperty("id", "pa-1011");
        clockIn.addProperty("actionId", "act-ankle-pump");
        clockIn.addProperty("actionPackageId", 1);
        clockIn.addProperty("date", java.time.LocalDate.now().toString());
        clockIn.addProperty("allTime", 60);
        clockIn.addProperty("clockedAt", System.currentTimeMillis());
        patient.getAsJsonArray("clockIns").add(clockIn);
        patient.getAsJsonArray("finishedActions").add("pa-1011");
    }

    /** The clock-in of today's first action, as the training screens store it. */
    private JsonObject clockIn;

    @After
    public void forgetTheClockIn() {
        // JsonArray.remove compares elements with equals, so this removes the clock-in added in
        // setup.
        patient.getAsJsonArray("clockIns").remove(clockIn);
        // A new primitive with the same string equals the stored one, so the finished action is
        // removed.
        patient.getAsJsonArray("finishedActions").remove(new com.google.gson.JsonPrimitive("pa-1011"));
    }

    private static Activity open(Intent intent) {
        Activity screen = AppRunner.start(intent);
        // Idles one second so requests and timers started with the screen have run before it is
        // checked.
        AppRunner.idle(Duration.ofSeconds(1));
        return screen;
    }

    private static Activity open(Class<? extends Activity> screen) {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The screen the app asks for next, once its timer or request has run. */
    private static Activity nextScreen() {
        // Peeks without taking the intent, so AppRunner.next can still take it.
        AppRunner.waitUntil("the next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppRunner.next();
    }

    private static void waitForTexts(Activity screen, String... texts) {
        try {
            AppRunner.waitUntil(String.join(", ", texts), () -> AppRunner.visibleTexts(screen).containsAll(List.of(texts)));
        } catch (AssertionError e) {
            // Keeps the original message and appends what was visible, to show how the screen
            // differed.
            throw new AssertionError(e.getMessage() + " in " + AppRunner.visibleTexts(screen));
        }
    }

    @Test
    public void welcomeLeadsToLoginThenWithTheStoredLoginToTheMainScreen() throws InterruptedException {
        // The welcome screen is created and destroyed at once; after three real seconds and an
        // idle, nothing may have been started.
        Robolectric.buildActivity(WelcomeActivity.class).setup().pause().stop().destroy();
        Thread.sleep(3000);
        AppRunner.idle();
        assertNull("left before its two seconds, the welcome screen opens nothing",
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        open(WelcomeActivity.class);
        assertEquals(LoginActivity.class, nextScreen().getClass());

        // After a stored login, the same welcome screen must lead to the main screen instead of
        // login.
        AppRunner.loggedInStart();
        open(WelcomeActivity.class);
        assertEquals(MainActivity.class, nextScreen().getClass());
    }

    @Test
    public void feedbackSendsTheTextAndABlankTextCannotBeSent() {
        AppRunner.loggedInStart();
        Activity feedback = open(FeedbackActivity.class);
        EditText reason = feedback.findViewById(R.id.et_reason);
        reason.setText("   ");
        // Text of only spaces counts as blank and leaves the commit button disabled.
        assertFalse(feedback.findViewById(R.id.btn_commit).isEnabled());

        reason.setText("视频能再慢一点吗");
        feedback.findViewById(R.id.btn_commit).performClick();
        waitForTexts(feedback, "提交意见成功");
        JsonArray opinions = patient.getAsJsonArray("opinions");
        assertEquals("视频能再慢一点吗", opinions.get(opinions.size() - 1).getAsString());
    }

    @Test
    public void personalCenterShowsThePlanDayMilestoneBraceAndRecords() {
        AppRunner.loggedInStart();
        Activity center = open(new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class)
                .putExtra("intent_action_patient_name", "王建国"));
        waitForTexts(center, "王建国", "全膝关节置换术后康复计划", "康复第5/42天", "被动屈膝", "90°", "主动屈膝", "70°", "负重30%", "佩戴支具", "0-60°");
    }

    @Test
    public void trainingRecordMarksTheClockedInDayAndListsItsActions() {
        AppRunner.loggedInStart();
        Activity record = open(TrainingRecordActivity.class);
        waitForTexts(record, "踝泵运动", "1/1", "股四头肌等长收缩", "0/1");
        QYMonthCalendar calendar = record.findViewById(R.id.month_calendar);
        QYInnerPainter painter = (QYInnerPainter) calendar.getCalendarPainter();
        // The painter reads marks from the clock-ins, so today, the setup's clock-in date, is
        // marked and yesterday is not.
        assertTrue(painter.isCalendarMark(new LocalDate()));
        assertFalse(painter.isCalendarMark(new LocalDate().minusDays(1)));
    }

    @Test
    public void accountCancellationSendsTheReasonThenTheCode() {
        AppRunner.loggedInStart();
        Activity reason = open(AccountCancellationReasonActivity.class);
        waitForTexts(reason, "康复已完成，不再使用", "其他原因");
        ((RadioGroup) reason.findViewById(R.id.radio_group)).check(3);
        ((EditText) reason.findViewById(R.id.et_reason)).setText("换了医院");
        reason.findViewById(R.id.btn_next).performClick();
        AppRunner.idle();
        // The confirm button is looked up in whichever shown dialog holds it.
        findInDialogs(R.id.btn_confirm).performClick();

        Activity verify = nextScreen();
        waitForTexts(verify, PHONE);
        // The previous code is kept so the wait below ends only when a new code has been sent.
        String before = BackendServer.get().lastSms(PHONE);
        verify.findViewById(R.id.btn_get_verification_code).performClick();
        AppRunner.waitUntil("the code", () -> !Objects.equals(BackendServer.get().lastSms(PHONE), before));
        ((EditText) verify.findViewById(R.id.ed_ver_code)).setText(BackendServer.get().lastSms(PHONE));
        verify.findViewById(R.id.btn_commit_account_cancellation).performClick();
        waitForTexts(verify, "注销成功");
        JsonArray patients = BackendServer.get().seed().getAsJsonArray("patients");
        // Cancellation removes this patient from the seed; the test puts it back afterwards.
        assertFalse(patients.contains(patient));
        patients.add(patient);
    }

    private static android.view.View findInDialogs(int id) {
        // Goes through every dialog shown so far and returns the view from the first one still
        // showing that holds it.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.findViewById(id);
            }
        }
        throw new AssertionError("no shown dialog has the view");
    }

    @Test
    public void medicalCaseListsThePatientsCases() {
        AppRunner.loggedInStart();
        Activity cases = open(MedicalCaseActivity.class);
        waitForTexts(cases, "膝关节骨关节炎 急性期", "全膝关节置换术", "踝关节扭伤手术", "康复科", "陈静");
    }

    @Test
    public void actionProgramListShowsThePackagesActions() {
        AppRunner.loggedInStart();
        // Package id and type 2 select the package whose actions include 坐位屈膝 and 足跟滑动.
        Activity list = open(new Intent(RuntimeEnvironment.getApplication(), ActionProgramListActivity.class)
                .putExtra("intent_action_package_id", 2).putExtra("intent_action_package_type", 2));
        waitForTexts(list, "坐位屈膝", "足跟滑动");
    }

    @Test
    public void anActionsVideoPlayedThroughIsClockedInAndThePackagesResultShown() {
        // Every video source reports 90 s, so playing through takes 90 seconds of idle time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(90_000, 0));
        AppRunner.loggedInStart();
        Activity list = open(new Intent(RuntimeEnvironment.getApplication(), ActionProgramListActivity.class)
                .putExtra("intent_action_package_id", 2).putExtra("intent_action_package_type", 2));
        waitForTexts(list, "坐位屈膝", "足跟滑动");
        ((ViewGroup) list.findViewById(R.id.rv_training_list)).getChildAt(1).performClick();
        Activity play = nextScreen();
        PlayVideo player = play.findViewById(R.id.video_player);
        AppRunner.waitUntil("the video", () -> player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);

        // Advances 90 s so the video runs to its end and the app moves on to the result.
        AppRunner.idle(Duration.ofSeconds(90));
        Activity result = nextScreen();
        AppRunner.idle(Duration.ofSeconds(1));
        // 90 s shows as 1分30秒.
        waitForTexts(result, "用时1分30秒", "完成1组");
        JsonArray clockIns = patient.getAsJsonArray("clockIns");
        // The newest clock-in must be pa-1022; it and its finished action are removed so the
        // patient is left as the setup made it.
        assertEquals("pa-1022", clockIns.remove(clockIns.size() - 1).getAsJsonObject().get("id").getAsString());
        patient.getAsJsonArray("finishedActions").remove(new com.google.gson.JsonPrimitive("pa-1022"));
    }

    @Test
    public void privacyAgreementShowsTheServedPolicy() {
        AppRunner.loggedInStart();
        Activity agreement = open(PrivacyAgreementActivity.class);
        String served = BackendServer.get().seed().getAsJsonObject("clauses").get("sys-clause").getAsString();
        WebView web = agreement.findViewById(R.id.wb_agreement);
        // Waits for the first load, since the page fills the WebView only after its request
        // returns.
        AppRunner.waitUntil("the policy", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals(served, shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
