/*
 * Final step of account cancellation: it shows the stored phone number, sends an SMS code and
 * submits the cancellation with that code. The reason and description arrive as intent extras read
 * in applyData and are used only when building the submit request. A successful code request
 * starts a two-minute countdown that RxTimer runs under the key in action and that hides the
 * request button until it ends; onDestroy cancels that timer. A submit with result 1 clears login
 * data, closes all activities and opens the welcome screen once the user confirms the dialog.
 */
package com.tortezo.qykf.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tortezo.qykf.R;
import com.tortezo.qykf.common.utils.ActivityManager;
import com.tortezo.qykf.manager.AppARouterManager;
import com.tortezo.qykf.model.net.bean.CommitAccountCancellationBean;
import com.tortezo.qykf.model.net.bean.GetVerCodeBean;
import com.tortezo.qykf.model.net.body.CommitAccountCancellationBody;
import com.tortezo.qykf.model.net.body.GetPhoneVerifyCodeBody;
import com.tortezo.qykf.mvp.contract.BaseContract;
import com.tortezo.qykf.mvp.presenter.AccountCancellationVerifyPresenter;
import com.tortezo.qykf.ui.base.BaseActivity;
import com.tortezo.qykf.util.LogUtil;
import com.tortezo.qykf.util.RxTimer;
import com.tortezo.qykf.util.XCUtil;
import com.tortezo.qykf.util.ZDialogUtils;

public class AccountCancellationVerifyActivity extends BaseActivity implements BaseContract.AccountCancellationVerifyView {

    @BindView(R.id.img_back)
    ImageView mImgBack;

    @BindView(R.id.btn_get_verification_code)
    Button mBtnGetVerCode;

    @BindView(R.id.tv_get_verification_code_reckon_time)
    TextView mTvGetVerificationCodeReckonTime;

    /**
     * 注销账号原因
     */
    private String mReason;

    /**
     * 注销账号原因描述
     */
    private String mDescription;

    @BindView(R.id.tv_mobile)
    TextView mTvMobile;

    @BindView(R.id.ed_ver_code)
    EditText mEdVerCode;

    @BindView(R.id.btn_commit_account_cancellation)
    TextView mBtnCommitAccountCancellation;

    BaseContract.AccountCancellationVerifyPresenter mPresenter;

    private String mMobile;

    @Override
    protected void findView() {
        mPresenter = new AccountCancellationVerifyPresenter(this);
    }

    @Override
    protected void setListener() {
        // 返回
        mImgBack.setOnClickListener(v -> ActivityManager.getInstance().finishActivity(this));

        // 获取验证码
        mBtnGetVerCode.setOnClickListener(v -> getVerCode());

        // 提交申请
        mBtnCommitAccountCancellation.setOnClickListener(v -> commitAccountCancellation());

    }

    @Override
    protected void applyData() {
        // getStringExtra gives null when the starting intent lacks these keys, and the values go
        // into the submit body unchanged.
        mReason = getIntent().getStringExtra("intent_action_reason");
        mDescription = getIntent().getStringExtra("intent_action_description");
        mMobile = XCUtil.getPhoneMobile();
        mTvMobile.setText(mMobile);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelVerCode();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_cancellation_verify;
    }


    /**
     * 加载中
     */
    @Override
    public void showLoadingView() {
        showLoading();
    }

    /**
     * 加载完成
     */
    @Override
    public void hideLoadingView() {
        hideLoading();
    }


    /**
     * 获取的验证码发送成功之后回显
     *
     * @param getVerCodeBean -> 验证码发送成功后的回显信息
     */
    @Override
    public void onLoadVerCodeSuccess(GetVerCodeBean getVerCodeBean) {
        // An empty resultDesc falls back to the fixed text "验证码已发送" before the countdown starts.
        ToastUtils.showShort(TextUtils.isEmpty(getVerCodeBean.getResultDesc()) ? "验证码已发送" : getVerCodeBean.getResultDesc());
        startVerCode();
    }

    /**
     * 获取验证码错误回显
     */
    @Override
    public void onLoadVerCodeFail(int error, String msg) {
        LogUtil.e("获取验证码失败-> " + error + ":" + msg);
        ToastUtils.showShort("获取验证码失败-> " + error + ":" + msg);
    }


    /**
     * 注销账号结果回显 -> 成功后回到欢迎页
     */
    @Override
    public void onLoadCommitAccountCancellationSuccess(CommitAccountCancellationBean bean) {

        // Only result 1 counts as success; otherwise a SMS_VERIFY_FAILED error code gets a
        // specific hint, and every other case shows resultDesc.
        if (bean.getResult() == 1) {
            // Login data is cleared and all activities are closed only after the user confirms the
            // dialog, and then the welcome screen is started.
            ZDialogUtils.confirmDialogDialog(this, "注销成功", () -> {
                XCUtil.clearLoginData();
                ActivityManager.getInstance().exit();
                AppARouterManager.getInstance().startWelcomeActivity(this);
            });
        } else if (bean.getParamBody() != null && bean.getParamBody().getError() != null) {
            CommitAccountCancellationBean.ParamBodyDTO.ErrorDTO error = bean.getParamBody().getError();
            if (!TextUtils.isEmpty(error.getErrorCode()) && error.getErrorCode().equals("SMS_VERIFY_FAILED")) {
                ToastUtils.showShort("请输入正确验证码");
            } else {
                LogUtil.e("注销账号失败-> " + bean.getResultDesc());
                ToastUtils.showShort("注销账号失败-> " + bean.getResultDesc());
            }
        } else {
            LogUtil.e("注销账号失败-> " + bean.getResultDesc());
            ToastUtils.showShort("注销账号失败-> " + bean.getResultDesc());
        }
    }

    /**
     * 注销账号失败回显
     */
    @Override
    public void onLoadCommitAccountCancellationFail(int error, String msg) {
        LogUtil.e("注销账号失败-> " + error + ":" + msg);
        ToastUtils.showShort("注销账号失败-> " + error + ":" + msg);
    }


    /**
     * 请求注销账号
     */
    private void commitAccountCancellation() {
        // Both checks return early, the code check after a toast, so no request is sent without a
        // mobile number and a six-character code.
        if (TextUtils.isEmpty(mMobile)) {
            return;
        }
        String verCode = checkVerCode();
        if (TextUtils.isEmpty(verCode)) {
            return;
        }
        CommitAccountCancellationBody body = new CommitAccountCancellationBody();
        body.setMobile(mMobile);
        // The same "logout" apiType is used when requesting the SMS code in getVerCode.
        body.setApiType("logout");
        body.setCode(verCode);
        body.setReason(mReason);
        body.setDescription(mDescription);
        mPresenter.loadCommitAccountCancellation(body.buildBody("patient_logout_service"));
    }


    /**
     * 检查验证码
     */
    private String checkVerCode() {
        // Surrounding spaces are trimmed before the length check, so " 123456 " passes while
        // "12345" fails.
        String verCode = mEdVerCode.getText().toString().trim();
        if (TextUtils.isEmpty(verCode)) {
            ToastUtils.showShort("验证码为空");
            return null;
        }
        // 验证码须为6位
        if (verCode.length() != 6) {
            ToastUtils.showShort("请输入正确的验证码");
            return null;
        }
        return verCode;
    }


    /**
     * 获取验证码
     */
    private void getVerCode() {
        // An empty stored mobile number makes the button do nothing.
        if (TextUtils.isEmpty(mMobile)) {
            return;
        }
        //关闭软键盘
        KeyboardUtils.hideSoftInput(this);
        GetPhoneVerifyCodeBody getPhoneVerifyCodeBody = new GetPhoneVerifyCodeBody();
        getPhoneVerifyCodeBody.setMobile(mMobile);
        getPhoneVerifyCodeBody.setApiType("logout");
        mPresenter.loadGetVerCode(getPhoneVerifyCodeBody.buildBody("sms_send"));
    }


    /**
     * Seconds left in the countdown; only the timer callback decrements it.
     */
    int reckonTime = 0;
    /**
     * Key under which RxTimer tracks this countdown; start and cancel must use the same key.
     */
    final String action = "KEY_start_verify_code_reckon_time";

    /**
     * 验证码 两分钟 倒计时
     */
    private void startVerCode() {
        reckonTime = 2 * 60;
        mBtnGetVerCode.setVisibility(View.GONE);
        mTvGetVerificationCodeReckonTime.setVisibility(View.VISIBLE);
        // Each tick decrements first, so starting from 120 the first tick shows "119s", and the
        // 120th tick reaches 0, restores the button and cancels the timer.
        RxTimer.getInstance().interval(action, 1000, number -> {
            int time = --reckonTime;
            int abs = Math.abs(time);
            if (abs <= 0) {
                mBtnGetVerCode.setVisibility(View.VISIBLE);
                mTvGetVerificationCodeReckonTime.setVisibility(View.GONE);
                cancelVerCode();
            } else {
                mTvGetVerificationCodeReckonTime.setText(abs + "s");
            }
        });
    }


    /**
     * 取消验证码 两分钟 倒计时
     */
    private void cancelVerCode() {
        // Also called from onDestroy, so the countdown registered under action is cancelled when
        // the screen is destroyed.
        RxTimer.getInstance().cancel(action);
    }

}
