/*
 * Binds the settings screen's back image and its three row layouts to the activity's fields by id.
 * On unbind it nulls them, so the activity holds no view references afterwards.
 */
package com.tortezo.qykf.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortezo.qykf.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws, naming the field, if an id is absent from source or has a
   * different view type. A layout change that drops one of these ids therefore breaks screen
   * start-up here.
   */
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mLinearAccountCancellation = Utils.findRequiredViewAsType(source, R.id.linear_account_cancellation, "field 'mLinearAccountCancellation'", LinearLayout.class);
    target.mLinearFeedback = Utils.findRequiredViewAsType(source, R.id.linear_feedback, "field 'mLinearFeedback'", LinearLayout.class);
    target.mLinearPrivacyAgreement = Utils.findRequiredViewAsType(source, R.id.linear_privacy_agreement, "field 'mLinearPrivacyAgreement'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Unbinding twice throws, because the first call clears target before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mLinearAccountCancellation = null;
    target.mLinearFeedback = null;
    target.mLinearPrivacyAgreement = null;
  }
}
