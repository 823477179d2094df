/*
 * Drives a phone-and-code sign-in screen with a WeChat sign-in option, wiring text watchers, click
 * handling and a clickable policy link to a LoginPresenter. Input flows from the two edit fields
 * through onClick validation into presenter calls (sendCode, login, wxLogin, clauseFind). Results
 * come back through the LoginContract.View callbacks, which start the resend countdown, save the
 * session or open the policy page. WeChat authorization is started with SendAuth, and the returned
 * code arrives through MainActivity.WXLoginListener, which this screen subscribes to for its
 * lifecycle. The isAgree flag and the cached clauseFindBean are shared by several handlers.
 */
package com.tortezo.qykf.model.login

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import com.tortezo.qykf.App
import com.tortezo.qykf.MainActivity
import com.tortezo.qykf.R
import com.tortezo.qykf.common.base.BaseKtMvpActivity
import com.tortezo.qykf.common.dialog.AgreementDialog
import com.tortezo.qykf.common.response.ClauseFindBean
import com.tortezo.qykf.common.response.WxLoginInfo
import com.tortezo.qykf.common.utils.MyCountDownTimer
import com.tortezo.qykf.common.utils.PaiToast
import com.tortezo.qykf.common.utils.RouterHelper
import com.tortezo.qykf.common.utils.SharedUtils
import com.tortezo.qykf.common.view.CustomLinkMovementMethod
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseKtMvpActivity<LoginContract.View, LoginPresenter>(), LoginContract.View,
    View.OnClickListener {

    // Starts unchecked on each launch and changes only through the ivLoginAgree click; phone login
    // and WeChat login both stop while it is false.
    private var isAgree = false
    // Created on the first successful send and reused afterwards; cancelled and cleared in
    // onDestroy.
    private var myCountDownTimer: MyCountDownTimer? = null
    var agreementDialog: AgreementDialog? = null
    // Policy cache, null until showClauseFind stores the first result, so the first tap on the
    // link fetches and later taps open the stored content directly.
    var clauseFindBean: ClauseFindBean? = null
    // Time of the last back press that only showed the exit hint.
    private var mExitTime: Long = 0

    companion object {
        const val ROUTE_PATH = "/login/LoginActivity"
    }

    private var api: IWXAPI? = null

    // Called from sendSuccess, so the countdown on tvLoginSendCode (60000 ms total, 1000 ms ticks)
    // starts only after the presenter reports a sent code; a later send restarts the same
    // instance.
    private fun startCountDownTimer() {
        if (myCountDownTimer == null) {
            myCountDownTimer = MyCountDownTimer(60000, 1000, tvLoginSendCode)
        }
        myCountDownTimer?.start()
    }

    override fun showErrorView(msg: CharSequence?, icon: Int) {
    }


    override fun bindView(savedInstanceState: Bundle?) {
        setSwipeBackEnable(false)

        etLoginCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Net effect: an empty code disables the login button, and a non-empty code with a
            // phone of exactly 11 characters enables it; a 12-character phone with a code hits
            // neither branch, so the button keeps its previous state.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val flag = s?.isEmpty() == true

                if (!flag && etLoginPhone?.text?.isNotEmpty() == true && (etLoginPhone?.text?.length ?: 0) >= 11) {

                } else {
                    tvLoginLogin?.isEnabled = false
                }

                if (!flag && etLoginPhone?.text?.isNotEmpty() == true && etLoginPhone?.text?.length == 11) {
                    tvLoginLogin?.isEnabled = true
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        etLoginPhone?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Here flag tests the phone text itself, not the code.
                val flag = s?.isEmpty() == true


                if (!flag && etLoginCode?.text?.isNotEmpty() == true && (etLoginPhone?.text?.length ?: 0) >= 11) {

                } else {
                    tvLoginLogin?.isEnabled = false
                }

                // The send-code button is dark and enabled only at exactly 11 characters, and grey
                // and disabled otherwise, including when the phone is cleared.
                if (!flag && etLoginPhone.text.length == 11) {
                    App.app?.resources?.getColor(R.color.color_333333)?.let { tvLoginSendCode.setTextColor(it) }
                    tvLoginSendCode.isEnabled = true
                } else {
                    App.app?.resources?.getColor(R.color.color_999999)?.let { tvLoginSendCode.setTextColor(it) }
                    tvLoginSendCode.isEnabled = false

                }

                // Repeats the code watcher's rule, so the login button's state follows whichever
                // field changed last.
                if (!flag && etLoginPhone?.text?.length == 11 && etLoginCode?.text?.isNotEmpty() == true) {
                    tvLoginLogin?.isEnabled = true
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        val ssb = SpannableStringBuilder("我已阅读并接受《用户服务政策与隐私协议》")
        val mClickableSpan = object : ClickableSpan() {
            // Fetches the policy on the first tap; the reply reaches showClauseFind, which caches
            // it and opens the page.
            override fun onClick(view: View) {
                if (clauseFindBean == null) {
                    presenter.clauseFind()
                } else {
                    RouterHelper.openWebActivity(
                        this@LoginActivity,
                        clauseFindBean?.data?.content,
                        "服务政策与隐私政策"
                    )
                }

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                //去掉下划线
                ds.isUnderlineText = false
                ds.color = App.app?.resources!!.getColor(R.color.color_3178F9)
            }
        }
        // Indices 7 to 20 cover the bracketed title: the lead-in before 《 is seven characters and
        // the whole string is 20 characters, so only 《…》 is clickable.
        ssb.setSpan(
            mClickableSpan,
            7,
            20,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )  //mClickableSpan表示设置点击事件
        tvLoginAgree.text = ssb
        // Without a link movement method the ClickableSpan would not receive taps.
        tvLoginAgree.movementMethod = CustomLinkMovementMethod.getInstance()

        tvLoginLogin?.setOnClickListener(this)
        tvLoginSendCode?.setOnClickListener(this)
        llLoginWx?.setOnClickListener(this)
        ivLoginAgree?.setOnClickListener(this)


        // bindToLifecycle ends the subscription along with this screen, so a code delivered after
        // it is gone does not reach the presenter.
        val maObserver: Observable<String> = MainActivity.WXLoginListener.valueChange().compose(bindToLifecycle())

        // Each code emitted after weChatLogin's authorization request is passed to
        // presenter.wxLogin.
        maObserver.subscribe {
            presenter.wxLogin(it)
        }

        showAgreementDialog()
    }

    override fun getContentViewLayout(): Int {
        return R.layout.activity_login
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    override fun sendSuccess() {
        startCountDownTimer()
    }

    // Saves the session key, phone, login flag and the im password and id, then opens the main
    // screen and finishes, so Back does not return here.
    override fun showLoginInfo(loginInfo: WxLoginInfo) {
        SharedUtils.setSessionId(loginInfo.key)
        SharedUtils.setPhone(loginInfo.phone)
        SharedUtils.setLoginStatus(true)
        SharedUtils.setPassword(loginInfo.im?.password)
        SharedUtils.setAccount(loginInfo.im?.id)
        RouterHelper.openMainActivity(this)
        finish()
    }

    override fun showClauseFind(clauseFindBean: ClauseFindBean) {
        this.clauseFindBean = clauseFindBean
        RouterHelper.openWebActivity(
            this,
            clauseFindBean.data?.content,
            "服务政策与隐私政策"
        )
    }

    // Login checks run in this order: phone empty, phone shorter than 11, code empty, code shorter
    // than 6, agreement; the first failure shows a toast and stops. Send-code checks only the
    // phone, and WeChat checks only the agreement.
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.llLoginWx -> {
                if (!isAgree) {
                    PaiToast.builder().buildText("请先同意用户隐私协议").setTime(0).show(context)
                    return
                }
                weChatLogin()
            }
            R.id.tvLoginSendCode -> {
                val phone = etLoginPhone.text.toString()
                if (phone.isEmpty()) {
                    PaiToast.builder().buildText("请输入手机号").setTime(0).show(context)
                    return
                }
                if (phone.length < 11) {
                    PaiToast.builder().buildText("请输入正确的手机号").setTime(0).show(context)
                    return
                }
                presenter.sendCode(phone, "sms_send")
            }
            R.id.tvLoginLogin -> {
                val phone = etLoginPhone.text.toString()
                if (phone.isEmpty()) {
                    PaiToast.builder().buildText("请输入手机号").setTime(0).show(context)
                    return
                }
                if (phone.length < 11) {
                    PaiToast.builder().buildText("请输入正确的手机号").setTime(0).show(context)
                    return
                }
                val code = etLoginCode.text.toString()
                if (code.isEmpty()) {
                    PaiToast.builder().buildText("验证码为空").setTime(0).show(context)
                    return
                }
                if (code.length < 6) {
                    PaiToast.builder().buildText("请输入正确的验证码").setTime(0).show(context)
                    return
                }
                if (!isAgree) {
                    PaiToast.builder().buildText("请先同意用户隐私协议").setTime(0).show(context)
                    return
                }
                presenter.login(phone, code)
            }

            R.id.ivLoginAgree -> {
                // Toggles the checkbox and swaps its image to match.
                isAgree = !isAgree;
                if (isAgree) {
                    ivLoginAgree?.setImageResource(R.mipmap.icon_login_agree)
                } else {
                    ivLoginAgree?.setImageResource(R.drawable.shape_d0d0d0_line)
                }
            }
        }
    }

    // Creates and registers the API client on every tap and stops with a toast when WeChat is not
    // installed. Otherwise it sends an authorization request with scope snsapi_userinfo, and the
    // result comes back through MainActivity.WXLoginListener.
    private fun weChatLogin() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        api?.registerApp("YOUR_WECHAT_APP_ID");
        val isWXInstalled: Boolean = api?.isWXAppInstalled == true
        if (!isWXInstalled) {
            PaiToast.builder().buildText("您未安装微信，请先安装微信").setTime(0).show(context)
            return
        }

        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        api?.sendReq(req)
    }

    // Shown only while SharedUtils.isAgreement() is false; its link callback uses the same
    // fetch-or-open logic as the policy span, and its acceptance callback calls
    // App.app?.initSdk().
    private fun showAgreementDialog() {
        if (SharedUtils.isAgreement()) {
            return
        }

        agreementDialog = AgreementDialog()
        agreementDialog?.mAgreementListener = {
            if (clauseFindBean == null) {
                presenter.clauseFind()
            } else {
                RouterHelper.openWebActivity(
                    this,
                    clauseFindBean?.data?.content,
                    "服务政策与隐私政策"
                )
            }
        }
        agreementDialog?.mIsAgreementListener = {
            App.app?.initSdk()
        }

        agreementDialog?.show(supportFragmentManager, "agreementDialog")
    }

    override fun onBackPressed() {
        // The first press, or any press more than 2000 ms after the last hint, shows the hint and
        // records the time; a second press within 2000 ms exits.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            showMsg("再按一次退出数康师")
            mExitTime = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    // Cancels the countdown so it stops updating tvLoginSendCode once the screen is destroyed.
    override fun onDestroy() {
        myCountDownTimer?.cancel()
        myCountDownTimer = null
        super.onDestroy()
    }
}
