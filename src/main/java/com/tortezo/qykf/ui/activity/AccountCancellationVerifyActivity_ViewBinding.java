/*
 * Binds six views of an account-cancellation verification screen to fields of the activity and
 * clears them again. The one-argument constructor uses the window's decor view as the search root
 * and hands off to the two-argument constructor, which looks up each view by id and checks its
 * class. unbind nulls the same fields and can succeed only once per binding object.
 */
package com.tortezo.qykf.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortezo.qykf.R;

public class AccountCancellationVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; that null is what marks the binding as
   * cleared.
   */
  private AccountCancellationVerifyActivity target;

  public AccountCancellationVerifyActivity_ViewBinding(
      AccountCancellationVerifyActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AccountCancellationVerifyActivity_ViewBinding(
      AccountCancellationVerifyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class; the quoted string
    // names the field in that error.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mEdVerCode = Utils.findRequiredViewAsType(source, R.id.ed_ver_code, "field 'mEdVerCode'", EditText.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mBtnGetVerCode = Utils.findRequiredViewAsType(source, R.id.btn_get_verification_code, "field 'mBtnGetVerCode'", Button.class);
    target.mTvGetVerificationCodeReckonTime = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code_reckon_time, "field 'mTvGetVerificationCodeReckonTime'", TextView.class);
    // The commit control is looked up with the TextView class, so the activity's field must be
    // declared as TextView or a supertype.
    target.mBtnCommitAccountCancellation = Utils.findRequiredViewAsType(source, R.id.btn_commit_account_cancellation, "field 'mBtnCommitAccountCancellation'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountCancellationVerifyActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree once the binding is
    // released.
    target.mImgBack = null;
    target.mEdVerCode = null;
    target.mTvMobile = null;
    target.mBtnGetVerCode = null;
    target.mTvGetVerificationCodeReckonTime = null;
    target.mBtnCommitAccountCancellation = null;
  }
}
