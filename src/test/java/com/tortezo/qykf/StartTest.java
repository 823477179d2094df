/*
 * Checks that the launcher opens SplashActivity first and, with no stored login, moves on to
 * LoginActivity, whose visible texts must include three expected labels.
 */
package com.tortezo.qykf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tortezo.qykf.model.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void backend() {
        AppRunner.useBackend();
    }

    @Test
    public void withoutStoredLoginTheLauncherLeadsToTheLoginScreen() {
        Activity splash = AppRunner.launch();
        assertEquals(SplashActivity.class, splash.getClass());

        Activity login = AppRunner.launchPastSplash();

        assertEquals(LoginActivity.class, login.getClass());
        // containsAll ignores order and extra texts, so other labels on the login screen do not
        // fail the check.
        assertTrue(AppRunner.visibleTexts(login).containsAll(java.util.List.of("获取验证码", "登录", "微信登录")));
    }
}
