/*
 * Binds the four views of the cancellation reason screen to its fields by resource id and clears
 * them again on unbind, and a required view that is missing or of the wrong type makes binding
 * throw.
 */
package com.tortezo.qykf.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortezo.qykf.R;

public class AccountCancellationReasonActivity_ViewBinding implements Unbinder {
  private AccountCancellationReasonActivity target;

  public AccountCancellationReasonActivity_ViewBinding(
      AccountCancellationReasonActivity target) {
    // Without an explicit root view, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AccountCancellationReasonActivity_ViewBinding(
      AccountCancellationReasonActivity target, View source) {
    this.target = target;

    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", EditText.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    AccountCancellationReasonActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mEtReason = null;
    target.mBtnNext = null;
    target.mRadioGroup = null;
  }
}
