/*
 * Tests WeChat login. WeChat's reply to a login request is built with the SDK's own SendAuth.Resp
 * and MMessageActV2, then delivered to the app's WXEntryActivity. A code bound to a patient in the
 * backend must log in and open MainActivity. An unbound code must only toast a refusal and leave
 * the user logged out.
 */
package com.tortezo.qykf.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tortezo.qykf.AppRunner;
import com.tortezo.qykf.MainActivity;
import com.tortezo.qykf.R;
import com.tortezo.qykf.common.utils.SharedUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * WeChat itself can't run here: its part, answering the login request, is done by sending the
 * reply the WeChat SDK builds to the app's WXEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    private Activity login;

    @Before
    public void startAtLogin() {
        AppRunner.useBackend();
        login = AppRunner.launchPastSplash();
    }

    @Test
    public void aReplyWithABoundCodeLogsInAndOpensTheMainScreen() {
        // Before the agreement box is ticked, the WeChat button gives one toast; after ticking, it
        // gives the not-installed toast, since no WeChat app exists on the test device, so the
        // reply is sent by hand.
        login.findViewById(R.id.llLoginWx).performClick();
        AppRunner.idle();
        assertEquals("请先同意用户隐私协议", AppRunner.latestToast());
        login.findViewById(R.id.ivLoginAgree).performClick();
        login.findViewById(R.id.llLoginWx).performClick();
        AppRunner.idle();
        assertEquals("您未安装微信，请先安装微信", AppRunner.latestToast());

        Activity entry = replyFromWeChat("wx-code-1");
        // WXEntryActivity finishes itself once it has handled the reply.
        assertTrue(entry.isFinishing());
        // The login completes later, so wait until some activity has been started; peek leaves the
        // intent queued for the check below.
        AppRunner.waitUntil("the main screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedUtils.getLoginStatus());
        // wx-code-1 is the code bound to this account in the backend.
        assertEquals("qykf_pat_10001", SharedUtils.getAccount());
    }

    @Test
    public void aReplyWithAnUnknownCodeIsRefused() {
        replyFromWeChat("wx-code-9");
        AppRunner.waitUntil("the refusal", () -> "该微信未绑定患者账号".equals(AppRunner.latestToast()));
        assertFalse(SharedUtils.getLoginStatus());
        // No activity has been started after the refusal.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Activity replyFromWeChat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // The reply targets this app's WXEntryActivity by class name, as WeChat's reply would.
        args.targetClassName = args.targetPkgName + ".wxapi.WXEntryActivity";
        args.bundle = bundle;
        // send calls startActivity; Robolectric only records the intent, so it is taken from the
        // queue next and started through AppRunner.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // WeChat marks the reply it sends with its token
        android.content.Intent reply = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        reply.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return AppRunner.start(reply);
    }
}
