/*
 * Receives WeChat SDK callbacks for this app and turns a successful login response into an
 * authorization code handed to MainActivity. onCreate and onNewIntent pass the current intent to
 * the API object, which calls back onReq or onResp. onResp shows a toast for a cancel or a denial
 * and finishes the activity on every outcome.
 */
package com.tortezo.qykf.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.tortezo.qykf.MainActivity
import com.tortezo.qykf.common.utils.PaiToast
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Created in onCreate and null until then, so the ?. calls in the handlers do nothing before
     * it exists.
     */
    var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        api?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
        api?.openWXApp()
    }

    override fun onResp(baseResp: BaseResp) {
        val result: String
        when (baseResp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // Only a SendAuth response forwards its code; any other successful response type
                // just finishes.
                when (baseResp.type) {
                    ConstantsAPI.COMMAND_SENDAUTH -> {
                        val login = baseResp as SendAuth.Resp
                        MainActivity.WXLoginListener.modify(login.code)
                        finish()
                    }
                    else -> finish()
                }

            }
            // Error codes other than the three handled here finish the activity without a message.
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                result = "微信登录-> 用户取消"
                PaiToast.builder().buildText(result).setTime(Toast.LENGTH_SHORT).show(this)
                finish()
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                result = "微信登录-> 用户拒绝授权"
                PaiToast.builder().buildText(result).setTime(Toast.LENGTH_SHORT).show(this)
                finish()
            }
            else -> finish()
        }
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        // Replacing the stored intent lets handleIntent read the new request instead of the one
        // that created the activity.
        setIntent(newIntent)
        api?.handleIntent(intent, this)
    }
}
