/*
 * Wraps the WeChat open SDK for app-wide login: one lazily created shared instance keeps the
 * context and API handle, initWX must run first to create and register that handle, and longinWx
 * then checks setup and the installed client before sending an authorization request.
 */
package com.tortezo.qykf.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.blankj.utilcode.util.ToastUtils;
import com.tortezo.qykf.util.LogUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXUtil {
    private static WXUtil mInstance;
    private Context mContext;
    private IWXAPI mWxApi;


    public static WXUtil getInstance()
    {
        if(mInstance == null)
        {
            synchronized (WXUtil.class) {
                // The second null check inside the lock means two threads that both passed the
                // first check still create only one instance.
                if (mInstance == null) {
                    mInstance = new WXUtil();
                }
            }

        }
        return mInstance;
    }

    public IWXAPI getWxApi() {
        return mWxApi;
    }

    public void initWX(Context context){
        this.mContext = context;
        mWxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");

        //将该app注册到微信
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Runs on each WeChat refresh broadcast and registers the app again.
                LogUtil.d("微信登录-> 注册到微信");
                // 将该app注册到微信
                mWxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

    }

    public void longinWx(){
        if(mContext==null){
            ToastUtils.showShort("未初始化");
            return;
        }
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtils.showShort("未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The user-info scope asks for profile access, and the state string is returned with
        // WeChat's response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        mWxApi.sendReq(req);
    }

}
