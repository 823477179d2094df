/*
 * Drives account deletion end to end against BackendServer. The flow opens the screen from Home
 * through the profile and settings, picks a reason, accepts the agreement dialog, then requests an
 * SMS code and submits it. The right code must remove the patient from the server's seed, clear
 * the login status, finish the screen and make the same phone refused at login. A wrong code must
 * change nothing. Deletion removes the shared seed patient, so the After step puts that same
 * object back for later tests.
 */
package com.tortezo.qykf.model.accountcancellation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tortezo.qykf.AppRunner;
import com.tortezo.qykf.R;
import com.tortezo.qykf.common.utils.SharedUtils;
import com.tortezo.qykf.model.login.LoginActivity;
import com.tortezo.qykf.model.web.WebActivity;
import com.tortezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Objects;

@RunWith(RobolectricTestRunner.class)
public class AccountCancellationTest {

    /**
     * The same number is typed into the screens and used to read the server's last SMS, so the
     * code entered is the one sent for it.
     */
    private static final String PHONE = "13800138000";

    /**
     * Seed patient captured before the start; the assertions check seed membership against it, and
     * restoreThePatient re-adds it.
     */
    private JsonObject patient;
    private Activity screen;

    /** From the app's start to the first step: Home's profile header, settings, delete the account. */
    @Before
    public void openFirstStep() {
        AppRunner.useBackend();
        // Captured before logging in, while the patient is certainly still in the seed.
        patient = BackendServer.get().patient();
        Activity main = AppRunner.loggedInStart();
        main.findViewById(R.id.llHomeUserInfo).performClick();
        // Each next() call takes the screen opened by the click before it, so the profile,
        // settings icon and delete entry clicks must stay in this order.
        AppRunner.next().findViewById(R.id.ivRight).performClick();
        AppRunner.next().findViewById(R.id.llSettingAccountCancellation).performClick();
        screen = AppRunner.next();
        assertEquals(AccountCancellationActivity.class, screen.getClass());
    }

    @After
    public void restoreThePatient() {
        JsonArray patients = BackendServer.get().seed().getAsJsonArray("patients");
        // Re-added only when missing, so the wrong-code test, which leaves the patient in place,
        // does not produce a duplicate entry.
        if (!patients.contains(patient)) {
            patients.add(patient);
        }
    }

    @Test
    public void aReasonTheAgreementAndTheRightCodeDeleteTheAccountAndItsPhoneNoLongerLogsIn() {
        chooseAReasonAndGoOn();
        TextView agreement = ShadowDialog.getLatestDialog().findViewById(R.id.tvAgreement);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        // Waits until an activity start is queued before taking it with next().
        AppRunner.waitUntil("the clause", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity web = AppRunner.next();
        assertEquals(WebActivity.class, web.getClass());
        String served = BackendServer.get().seed().getAsJsonObject("clauses").get("sys-logout").getAsString();
        // The web view must hold exactly the clause text served under sys-logout, loaded as data
        // with a base URL rather than from a URL.
        assertEquals(served, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);

        // Null means the code the server just sent is typed in.
        submitWithCode(null);
        AppRunner.waitUntil("the confirmation", () -> AppRunner.visibleTexts(screen).contains("注销成功"));
        // The deletion is seen on the server before the confirmation dialog is dismissed.
        assertFalse(BackendServer.get().seed().getAsJsonArray("patients").contains(patient));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgreementSure).performClick();
        // A short idle lets the confirm click clear the login and finish the screen before the
        // checks below.
        AppRunner.idle(Duration.ofMillis(10));
        assertFalse(SharedUtils.getLoginStatus());
        assertTrue(screen.isFinishing());

        Activity login = AppRunner.next();
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.etLoginPhone)).setText(PHONE);
        // Snapshot taken before asking, so the wait below ends only when a different code arrives;
        // a new code equal to the old one would make it time out.
        String before = BackendServer.get().lastSms(PHONE);
        login.findViewById(R.id.tvLoginSendCode).performClick();
        AppRunner.waitUntil("the login code", () -> !Objects.equals(BackendServer.get().lastSms(PHONE), before));
        ((EditText) login.findViewById(R.id.etLoginCode)).setText(BackendServer.get().lastSms(PHONE));
        login.findViewById(R.id.ivLoginAgree).performClick();
        login.findViewById(R.id.tvLoginLogin).performClick();
        // The login refusal toast shows the deleted phone no longer has an account.
        AppRunner.waitUntil("the refusal", () -> "该手机号未开通康复服务，请联系您的医生".equals(AppRunner.latestToast()));
    }

    @Test
    public void aWrongCodeIsRefusedAndNothingIsDeleted() {
        chooseAReasonAndGoOn();
        // A code that cannot match the one the server sent.
        submitWithCode("wrong");
        AppRunner.waitUntil("the refusal", () -> "验证码错误".equals(AppRunner.latestToast()));
        // The patient is still in the seed, the login is kept and the screen stays open.
        assertTrue(BackendServer.get().seed().getAsJsonArray("patients").contains(patient));
        assertTrue(SharedUtils.getLoginStatus());
        assertFalse(screen.isFinishing());
    }

    /** Step one: the served reasons, one picked, then "next" opens the agreement dialog. */
    private void chooseAReasonAndGoOn() {
        ViewGroup reasons = screen.findViewById(R.id.llAccountCancellationReason);
        AppRunner.waitUntil("the reasons", () -> reasons.getChildCount() > 0);
        // The server is expected to serve three reasons; the one at index 1 is picked, and its
        // label is checked first so a change of order fails here.
        assertEquals(3, reasons.getChildCount());
        assertEquals("操作不方便", ((TextView) reasons.getChildAt(1).findViewById(R.id.tvAccountCancellationReason)).getText().toString());
        reasons.getChildAt(1).performClick();
        ((EditText) screen.findViewById(R.id.etFirstStepReason)).setText("训练已结束");
        screen.findViewById(R.id.tvAccountCancellationNext).performClick();
        AppRunner.idle();
        // The agreement dialog's title must be visible after "next".
        assertTrue(AppRunner.visibleTexts(screen).contains("确认协议"));
    }

    /** Confirms the agreement, then on step two sends the code to the phone and submits it (or the given one). */
    private void submitWithCode(String code) {
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgreementSure).performClick();
        AppRunner.idle();
        ((EditText) screen.findViewById(R.id.etAccountCancellationPhone)).setText(PHONE);
        String before = BackendServer.get().lastSms(PHONE);
        screen.findViewById(R.id.tvAccountCancellationCode).performClick();
        AppRunner.waitUntil("the code", () -> !Objects.equals(BackendServer.get().lastSms(PHONE), before));
        ((EditText) screen.findViewById(R.id.etAccountCancellationCode)).setText(code == null ? BackendServer.get().lastSms(PHONE) : code);
        screen.findViewById(R.id.tvAccountCancellation).performClick();
    }
}
