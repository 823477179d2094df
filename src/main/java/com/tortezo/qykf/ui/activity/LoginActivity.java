/*
 * Runs the login screen. It checks a typed phone number and a six-character code, then asks a
 * LoginPresenter to send an SMS code, log in by SMS or by a WeChat code, or fetch agreement text,
 * and it reacts to the presenter's answers through the LoginView callbacks. A WeChat login result
 * arrives as a WXLoginEvent over EventBus, so the activity registers in onCreate and unregisters
 * in onDestroy. Each button that starts a code request or a login first requires the agreement
 * checkbox to be ticked. Consent and, after a successful login, the session key and phone are kept
 * through XCUtil before the main screen opens and this one finishes.
 */
package com.tortezo.qykf.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tortezo.qykf.R;
import com.tortezo.qykf.manager.ActivityManager;
import com.tortezo.qykf.manager.AppARouterManager;
import com.tortezo.qykf.model.evet.WXLoginEvent;
import com.tortezo.qykf.model.net.bean.AgreementBean;
import com.tortezo.qykf.model.net.bean.GetVerCodeBean;
import com.tortezo.qykf.model.net.bean.LoginBean;
import com.tortezo.qykf.model.net.body.AgreementBody;
import com.tortezo.qykf.model.net.body.GetVerificationCodeBody;
import com.tortezo.qykf.model.net.body.LoginSMSBody;
import com.tortezo.qykf.model.net.body.ServiceAgreementBody;
import com.tortezo.qykf.mvp.contract.BaseContract;
import com.tortezo.qykf.mvp.presenter.LoginPresenter;
import com.tortezo.qykf.ui.base.BaseActivity;
import com.tortezo.qykf.ui.widget.AgreementDialog;
import com.tortezo.qykf.util.LogUtil;
import com.tortezo.qykf.util.RxTimer;
import com.tortezo.qykf.util.XCUtil;
import com.tortezo.qykf.util.ZDialogUtils;
import com.tortezo.qykf.wxapi.WXUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity implements BaseContract.LoginView, View.OnClickListener {

    @BindView(R.id.ed_mobile)
    EditText mEdMobile;
    @BindView(R.id.ed_ver_code)
    EditText mEdVerCode;
    @BindView(R.id.btn_get_verification_code)
    Button mBtnGetVerCode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.btn_wechat_login)
    Button mBtnLoginWeChat;
    @BindView(R.id.tv_service_agreement)
    TextView mTvServiceAgreement;
    @BindView(R.id.tv_privacy_policy_agreement)
    TextView mTvPrivacyPolicyAgreement;
    @BindView(R.id.ck_login_agreement)
    CheckBox mCBAgreement;
    @BindView(R.id.tv_get_verification_code_reckon_time)
    TextView mTvGetVerificationCodeReckonTime;

    /**
     * Remaining countdown value: startVerCode sets it to 120 and each timer tick lowers it by one.
     */
    int reckonTime = 0;
    /**
     * Created in findView; onDestroy checks it for null before releasing it.
     */
    BaseContract.LoginPresenter mPresenter;
    /**
     * Key under which the countdown is registered with RxTimer; start and cancel must use the same
     * key so that cancel stops this screen's timer.
     */
    String action = "KEY_start_Ver_code_reckon_time";

    /**
     * Kept only when an agreement response carries content; the empty-content case leaves it
     * unchanged.
     */
    private AgreementBean mAgreementBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onMessage receive WXLoginEvent; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //消除输入法时点击空白区域不会自动隐藏输入法
        KeyboardUtils.clickBlankArea2HideSoftInput();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the countdown so its callback no longer touches this activity's views after
        // destruction.
        cancelVerCode();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }


    @Override
    protected void findView() {
        // The presenter gets this activity as its LoginView, so its results come back through the
        // onLoad callbacks below.
        mPresenter = new LoginPresenter(this);
    }

    @Override
    protected void setListener() {
        mBtnGetVerCode.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mBtnLoginWeChat.setOnClickListener(this);
        mTvServiceAgreement.setOnClickListener(this);
        mTvPrivacyPolicyAgreement.setOnClickListener(this);
        mCBAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking or unticking the box saves the consent state right away, not only at
                // login.
                XCUtil.setPrivacyInfo(isChecked);
            }
        });
    }

    @Override
    protected void applyData() {
        // The startup consent dialog appears only until the user has agreed once; its text comes
        // from the bundled clause_sys.txt asset.
        if (!XCUtil.isAgreePrivacy()) {
            String alertContent = ResourceUtils.readAssets2String("clause_sys.txt");
            LogUtil.d("clause->" + alertContent);
            ZDialogUtils.alertAgreementDialog(this, alertContent, !XCUtil.isAgreePrivacy())
                    .setAgreementDialogListen(new AgreementDialog.AgreementDialogListen() {
                        @Override
                        public void onCancel() {
                            // Declining clears the stored consent and closes the login screen, so
                            // nothing further can be done here without agreeing.
                            XCUtil.setPrivacyInfo(false);
                            finish();
                        }

                        @Override
                        public void onAgree() {
                            // Writes the flag only when it is not already set.
                            if (!XCUtil.isAgreePrivacy()) {
                                XCUtil.setAgreePrivacy(true);
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_verification_code:
                getVerCode();
                break;
            case R.id.tv_service_agreement:
                // Both agreement links send the same clause_find action and differ only in body
                // class; the reply is shown by onLoadAgreementSuccess.
                mPresenter.loadAgreement(new ServiceAgreementBody().buildBody("clause_find"));
                break;
            case R.id.tv_privacy_policy_agreement:
                mPresenter.loadAgreement(new AgreementBody().buildBody("clause_find"));
                break;
            case R.id.btn_login:
                loginSMS();
                break;
            case R.id.btn_wechat_login:
                loginWeChat();
                break;
        }

    }

    private void loginSMS() {
        // Checks run in the order mobile, code, agreement. The first failing check shows its own
        // toast and stops, and a null result from a check counts as empty.
        String mobile = checkMobile();
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        String verCode = checkVerCode();
        if (TextUtils.isEmpty(verCode)) {
            return;
        }

        if (!mCBAgreement.isChecked()) {
            ToastUtils.showShort("未同意服务条款");
            return;
        }

        LoginSMSBody body = new LoginSMSBody();
        body.setMobile(mobile);
        body.setCode(verCode);
        body.setAppName("sms_login");
        // The outcome arrives in onLoadLoginSuccess or onLoadLoginFail.
        mPresenter.loadLoginSMS(body.buildBody("app_login_with_sms"));

    }

    /**
     * 微信 登录
     */
    private void loginWeChat() {
        if (!mCBAgreement.isChecked()) {
            ToastUtils.showShort("未同意服务条款");
            return;
        }
        // The WeChat result does not come back here; it arrives later as a WXLoginEvent handled by
        // onMessage.
        WXUtil.getInstance().longinWx();
    }

    /**
     * 开始获取验证码
     */
    private void startVerCode() {
        // Counts down from 120. The first tick shows "119s", and when the value reaches 0 the
        // timer is cancelled and the send button takes the place of the countdown text again.
        reckonTime = 120;
        mBtnGetVerCode.setVisibility(View.GONE);
        mTvGetVerificationCodeReckonTime.setVisibility(View.VISIBLE);
        // The tick lambda holds the activity and its views, which is why onDestroy cancels this
        // key.
        RxTimer.getInstance().interval(action, 1000, tick -> {
            reckonTime -= 1;
            int temp = reckonTime;
            int showTimer = Math.abs(temp);
            if (showTimer <= 0) {
                cancelVerCode();
                mBtnGetVerCode.setVisibility(View.VISIBLE);
                mTvGetVerificationCodeReckonTime.setVisibility(View.GONE);
            } else {
                mTvGetVerificationCodeReckonTime.setText(showTimer + "s");
            }
        });
    }

    /**
     * 释放获取验证码倒计时
     */
    private void cancelVerCode() {
        RxTimer.getInstance().cancel(action);
    }

    private void getVerCode() {
        String mobile = checkMobile();
        if (TextUtils.isEmpty(mobile)) {
            return;
        }

        if (!mCBAgreement.isChecked()) {
            ToastUtils.showShort("未同意服务条款");
            return;
        }

        KeyboardUtils.hideSoftInput(this);

        GetVerificationCodeBody body = new GetVerificationCodeBody();
        body.setMobile(mobile);
        body.setAppName("sms_login");
        // The countdown does not start here but only in onLoadVerCodeSuccess, so a failed send
        // leaves the button usable.
        mPresenter.loadGetVerCode(body.buildBody("sms_send"));
    }

    private String checkMobile() {
        String resultStr;
        // Input is trimmed first, so surrounding spaces neither fail the checks nor reach the
        // request.
        String mobile = mEdMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("手机号码为空");
            return null;
        }
        // isMobileExact applies the utility library's strict mobile-number pattern; a failing
        // number returns null so that callers stop.
        if (!RegexUtils.isMobileExact(mobile)) {
            ToastUtils.showShort("请输入正确的手机号");
            return null;
        }
        resultStr = mobile;
        return resultStr;
    }

    private String checkVerCode() {
        String resultStr;
        String code = mEdVerCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("验证码为空");
            return null;
        }
        // Only the length is checked: " 123456 " passes as "123456" and "12345" is rejected, but
        // non-digit characters are not rejected here.
        if (code.length() != 6) {
            ToastUtils.showShort("请输入正确的验证码");
            return null;
        }
        resultStr = code;
        return resultStr;
    }


    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void hideLoadingView() {
        hideLoading();
    }

    @Override
    public void onLoadVerCodeSuccess(GetVerCodeBean mGetVerCodeBean) {
        // Prefers the server's description and falls back to a fixed message only when it is
        // empty.
        ToastUtils.showShort(TextUtils.isEmpty(mGetVerCodeBean.getResultDesc()) ? "验证码已发送" : mGetVerCodeBean.getResultDesc());
        startVerCode();
    }

    @Override
    public void onLoadVerCodeFail(int error, String mExMsg) {
        // The error code and detail go only to the log; the user sees a fixed message.
        LogUtil.e("获取验证码失败-> " + error + ":" + mExMsg);
        ToastUtils.showShort("目前没有训练计划，请于主治医生联系");
    }

    @Override
    public void onLoadLoginSuccess(LoginBean mLoginBean) {
        // This toast is shown before the response is checked, so a reply without paramBody or key
        // shows it followed by a failure toast.
        ToastUtils.showShort("登录成功");
        if (mLoginBean.getParamBody() == null) {
            ToastUtils.showShort("登录失败 -> 参数信息信息有误");
            return;
        }
        if (TextUtils.isEmpty(mLoginBean.getParamBody().getKey())) {
            ToastUtils.showShort("登录失败 -> session 为空");
            return;
        }
        // Stores the returned key as the session id.
        XCUtil.saveSessionId(mLoginBean.getParamBody().getKey());
        // Saves the server's phone if present, else the typed mobile text, else an empty string; a
        // WeChat login with an empty field therefore saves "".
        XCUtil.savePhoneMobile(TextUtils.isEmpty(mLoginBean.getParamBody().getPhone()) ? (TextUtils.isEmpty(mEdMobile.getText().toString()) ? "" : mEdMobile.getText().toString()) : mLoginBean.getParamBody().getPhone());

        //登录完成前往首页
        AppARouterManager.getInstance().startMainActivity(this);
        // Finishes this screen through ActivityManager once the main screen has been started.
        ActivityManager.getInstance().finishActivity(this);
    }

    @Override
    public void onLoadLoginFail(int error, String mExMsg) {
        LogUtil.e("登录失败 ->" + mExMsg);
        ToastUtils.showShort("目前没有训练计划，请于主治医生联系");
    }

    @Override
    public void onLoadAgreementSuccess(AgreementBean mAgreementBean) {
        AgreementDialog alertAgreementDialog;
        // Any missing level (paramBody, data or content) falls back to a dialog with empty text
        // instead of throwing.
        if (mAgreementBean.getParamBody() == null || mAgreementBean.getParamBody().getData() == null || TextUtils.isEmpty(mAgreementBean.getParamBody().getData().getContent())) {
            alertAgreementDialog = ZDialogUtils.alertAgreementDialog(LoginActivity.this, "", !XCUtil.isAgreePrivacy());
        } else {
            this.mAgreementBean = mAgreementBean;
            alertAgreementDialog = ZDialogUtils.alertAgreementDialog(LoginActivity.this, mAgreementBean.getParamBody().getData().getContent(), !XCUtil.isAgreePrivacy());
        }
        // Same listener as in applyData: cancelling here also clears consent and closes the login
        // screen, even when the dialog was opened from a link.
        alertAgreementDialog.setAgreementDialogListen(new AgreementDialog.AgreementDialogListen() {
            @Override
            public void onCancel() {
                XCUtil.setPrivacyInfo(false);
                finish();
            }

            @Override
            public void onAgree() {
                if (!XCUtil.isAgreePrivacy()) {
                    XCUtil.setAgreePrivacy(true);
                }
            }
        });
    }

    @Override
    public void onLoadAgreementFail(int error, String mExMsg) {
        LogUtil.d("onLoadAgreementFail-> error -> " + error + " , mExMsg -> " + mExMsg);
        ToastUtils.showShort("获取协议-> " + error + ":" + mExMsg);
    }

    @Subscribe
    public void onMessage(WXLoginEvent event) {
        LogUtil.d("event->" + event);
        String result = null;
        // A null event is treated as a failed login.
        if (event == null) {
            ToastUtils.showShort("微信登录-> 登录失败");
        } else {
            // Codes follow the WeChat response: 0 is success, -2 is cancelled, -4 is authorization
            // denied, and any other value is a generic failure.
            switch (event.getErrCode()) {
                case 0:
                    //正确返回
                    if (TextUtils.isEmpty(event.getWxCode())) {
                        result = "获取信息失败";
                    }
                    break;
                case -2:
                    result = "用户取消";
                    break;
                case -4:
                    result = "用户拒绝授权";
                    break;
                default:
                    result = "失败";
                    break;
            }
            // result stays empty only for code 0 with a non-empty wxCode; only then is the code
            // sent as app_login_with_wx, reusing LoginSMSBody without a mobile.
            if (TextUtils.isEmpty(result)) {
                LoginSMSBody body = new LoginSMSBody();
                body.setAppName("wx-app-login");
                body.setCode(event.getWxCode());
                mPresenter.loadLoginWeChat(body.buildBody("app_login_with_wx"));
            } else {
                ToastUtils.showShort("微信登录-> " + result);
            }
        }
    }
}
