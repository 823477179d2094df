/*
 * Looks up the nine login-screen views under a root view by resource id, checks each view's type,
 * assigns them to LoginActivity's fields, and releases those references on unbind. The fields it
 * writes have package access in LoginActivity, so this class must stay in the same package.
 */
package com.tortezo.qykf.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortezo.qykf.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Defaults the root to the activity window's decor view, so this works only once the layout is
    // already in the window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name is used only in that error message.
    target.mEdMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'mEdMobile'", EditText.class);
    target.mEdVerCode = Utils.findRequiredViewAsType(source, R.id.ed_ver_code, "field 'mEdVerCode'", EditText.class);
    target.mBtnGetVerCode = Utils.findRequiredViewAsType(source, R.id.btn_get_verification_code, "field 'mBtnGetVerCode'", Button.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mBtnLoginWeChat = Utils.findRequiredViewAsType(source, R.id.btn_wechat_login, "field 'mBtnLoginWeChat'", Button.class);
    target.mTvServiceAgreement = Utils.findRequiredViewAsType(source, R.id.tv_service_agreement, "field 'mTvServiceAgreement'", TextView.class);
    target.mTvPrivacyPolicyAgreement = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy_agreement, "field 'mTvPrivacyPolicyAgreement'", TextView.class);
    target.mCBAgreement = Utils.findRequiredViewAsType(source, R.id.ck_login_agreement, "field 'mCBAgreement'", CheckBox.class);
    target.mTvGetVerificationCodeReckonTime = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code_reckon_time, "field 'mTvGetVerificationCodeReckonTime'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind hits the null check above and
    // throws instead of running twice.
    this.target = null;

    target.mEdMobile = null;
    target.mEdVerCode = null;
    target.mBtnGetVerCode = null;
    target.mBtnLogin = null;
    target.mBtnLoginWeChat = null;
    target.mTvServiceAgreement = null;
    target.mTvPrivacyPolicyAgreement = null;
    target.mCBAgreement = null;
    target.mTvGetVerificationCodeReckonTime = null;
  }
}
