/*
 * Reaches the settings screen from Home through the profile header and the case screen's right
 * icon, checking the class on arrival. The tests then check the privacy policy page against the
 * served clause, a feedback draft kept across visits and then sent, and logout. Logout must clear
 * the stored login and session, end the IM login, finish all three screens and lead to login both
 * now and on a fresh launch.
 */
package com.tortezo.qykf.model.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tortezo.qykf.AppRunner;
import com.tortezo.qykf.R;
import com.tortezo.qykf.common.utils.SharedUtils;
import com.tortezo.qykf.model.clockshare.ClockShareActivity;
import com.tortezo.qykf.model.login.LoginActivity;
import com.tortezo.qykf.model.web.WebActivity;
import com.tortezo.stubs.backend.BackendServer;
import com.tortezo.stubs.im.ImServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Home, the case screen and settings are all kept so the logout test can check each one is
     * finishing.
     */
    private Activity main;
    private Activity info;
    private Activity settings;

    /** From the app's start: Home's profile header, then the case screen's settings icon. */
    @Before
    public void openSettings() {
        AppRunner.useBackend();
        main = AppRunner.loggedInStart();
        main.findViewById(R.id.llHomeUserInfo).performClick();
        info = AppRunner.next();
        info.findViewById(R.id.ivRight).performClick();
        settings = AppRunner.next();
        // Fails early if the icon led somewhere other than the settings screen.
        assertEquals(SettingActivity.class, settings.getClass());
    }

    @Test
    public void thePrivacyPolicyShowsTheServedClause() {
        settings.findViewById(R.id.llSettingPrivacyPolicy).performClick();
        AppRunner.waitUntil("the policy", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity web = AppRunner.next();
        assertEquals(WebActivity.class, web.getClass());
        String served = BackendServer.get().seed().getAsJsonObject("clauses").get("sys-clause").getAsString();
        // The WebView shadow records the last loadDataWithBaseURL call, whose data must equal the
        // seed's sys-clause text.
        assertEquals(served, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void anUnsentDraftComesBackOnTheNextVisitAndSentFeedbackReachesTheServer() {
        JsonObject patient = BackendServer.get().patient();
        ActivityController<ClockShareActivity> feedback = openFeedback();
        ((EditText) feedback.get().findViewById(R.id.etClockShareTrain)).setText("视频加载有点慢");
        feedback.get().findViewById(R.id.ivBack).performClick();
        // Drives the feedback screen through its full teardown so the draft is written out on
        // leaving.
        feedback.pause().stop().destroy();
        // The draft reaches the backend patient's opinionDraft, not only the device.
        AppRunner.waitUntil("the draft kept", () -> "视频加载有点慢".equals(patient.get("opinionDraft").getAsString()));

        // A fresh feedback screen is built from a new start intent, so the text can only come from
        // the stored draft.
        Activity again = openFeedback().get();
        EditText text = again.findViewById(R.id.etClockShareTrain);
        AppRunner.waitUntil("the draft back", () -> "视频加载有点慢".equals(text.getText().toString()));
        again.findViewById(R.id.tvTrainShareDoctor).performClick();
        AppRunner.waitUntil("the answer", () -> "提交成功".equals(AppRunner.latestToast()));
        JsonArray opinions = patient.getAsJsonArray("opinions");
        assertEquals("视频加载有点慢", opinions.get(opinions.size() - 1).getAsString());
        // A successful send clears the stored draft to an empty string.
        assertEquals("", patient.get("opinionDraft").getAsString());
        assertTrue(again.isFinishing());
    }

    @Test
    public void loggingOutForgetsTheLoginClosesTheScreensAndTheNextStartShowsLogin() {
        // The IM login is checked first so its loss after logout means something.
        assertTrue(ImServer.isLoggedIn("qykf_pat_10001"));
        settings.findViewById(R.id.tvSettingLogout).performClick();
        AppRunner.idle();
        assertTrue(AppRunner.visibleTexts(settings).contains("确认退出登录"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgreementSure).performClick();
        // Advances 10 ms so the confirm action's posted work runs before the checks.
        AppRunner.idle(Duration.ofMillis(10));

        assertFalse(SharedUtils.getLoginStatus());
        assertEquals("", SharedUtils.getSessionId());
        assertFalse(ImServer.isLoggedIn("qykf_pat_10001"));
        assertTrue(main.isFinishing() && info.isFinishing() && settings.isFinishing());
        assertEquals(LoginActivity.class, AppRunner.next().getClass());
        // A fresh launch past the splash must also land on login, so the cleared login has been
        // stored, not only held in memory.
        assertEquals(LoginActivity.class, AppRunner.launchPastSplash().getClass());
    }

    private ActivityController<ClockShareActivity> openFeedback() {
        settings.findViewById(R.id.llSettingFeedback).performClick();
        // getNextStartedActivity takes the intent off the queue, unlike the peek used elsewhere,
        // and the controller builds and sets up the screen so the test drives its lifecycle.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ClockShareActivity.class, intent).setup();
    }
}
