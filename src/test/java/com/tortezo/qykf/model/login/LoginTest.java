package com.tortezo.qykf.model.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tortezo.qykf.AppRunner;
import com.tortezo.qykf.MainActivity;
import com.tortezo.qykf.R;
import com.tortezo.qykf.common.utils.SharedUtils;
import com.tortezo.qykf.model.web.WebActivity;
import com.tortezo.stubs.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13800138000";

    private Activity login;

    @Before
    public void startAtLogin() {
        AppRunner.useBackend();
        login = AppRunner.launchPastSplash();
    }

    @Test
    public void agreeingIsStoredAndThePolicyLinkOpensTheServedText() {
        assertNotNull(agreementDialog());

        TextView policy = login.findViewById(R.id.tvLoginAgree);
        ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class)[0].onClick(policy);
        AppRunner.waitUntil("the policy screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity web = AppRunner.next();
        assertEquals(WebActivity.class, web.getClass());
        String served = BackendServer.get().seed().getAsJsonObject("clauses").get("sys-clause").getAsString();
        assertEquals(served, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);

        login.findViewById(android.R.id.content);
        agreementDialog().requireView().findViewById(R.id.tvDialogAgreementAgree).performClick();
        AppRunner.idle();
        assertTrue(SharedUtils.isAgreement());
        assertNull(agreementDialog());
    }

    @Test
    public void aCodeSentToThePhoneLogsInAndOpensTheMainScreen() {
        type(R.id.etLoginPhone, PHONE);
        login.findViewById(R.id.tvLoginSendCode).performClick();
        AppRunner.waitUntil("the code", () -> BackendServer.get().lastSms(PHONE) != null);
        AppRunner.waitUntil("the countdown", () -> !login.findViewById(R.id.tvLoginSendCode).isEnabled());

        type(R.id.etLoginCode, BackendServer.get().lastSms(PHONE));
        login.findViewById(R.id.ivLoginAgree).performClick();
        login.findViewById(R.id.tvLoginLogin).performClick();

        AppRunner.waitUntil("the main screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(SharedUtils.getLoginStatus());
        assertFalse(SharedUtils.getSessionId().isEmpty());
        assertEquals("qykf_pat_10001", SharedUtils.getAccount());
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessageAndNothingIsStored() {
        type(R.id.etLoginPhone, PHONE);
        login.findViewById(R.id.tvLoginSendCode).performClick();
        AppRunner.waitUntil("the code", () -> BackendServer.get().lastSms(PHONE) != null);
        String wrong = "000000".equals(BackendServer.get().lastSms(PHONE)) ? "111111" : "000000";

        type(R.id.etLoginCode, wrong);
        login.findViewById(R.id.ivLoginAgree).performClick();
        login.findViewById(R.id.tvLoginLogin).performClick();

        AppRunner.waitUntil("the refusal", () -> "验证码错误".equals(AppRunner.latestToast()));
        assertFalse(SharedUtils.getLoginStatus());
        assertEquals("", SharedUtils.getSessionId());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theFormChecksPhoneCodeAndAgreementBeforeAsking() {
        type(R.id.etLoginPhone, "1380013");
        type(R.id.etLoginCode, "123456");
        assertFalse(login.findViewById(R.id.tvLoginSendCode).isEnabled());
        login.findViewById(R.id.tvLoginLogin).performClick();
        AppRunner.idle();
        assertEquals("请输入正确的手机号", AppRunner.latestToast());

        type(R.id.etLoginPhone, PHONE);
        type(R.id.etLoginCode, "123");
        login.findViewById(R.id.tvLoginLogin).performClick();
        AppRunner.idle();
        assertEquals("请输入正确的验证码", AppRunner.latestToast());

        type(R.id.etLoginCode, "123456");
        login.findViewById(R.id.tvLoginLogin).performClick();
        AppRunner.idle();
        assertEquals("请先同意用户隐私协议", AppRunner.latestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private androidx.fragment.app.DialogFragment agreementDialog() {
        return (androidx.fragment.app.DialogFragment) ((FragmentActivity) login).getSupportFragmentManager()
                .findFragmentByTag("agreementDialog");
    }
}
