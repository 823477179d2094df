/*
 * Binds the privacy screen's back image and WebView to the activity's fields by id, and clears
 * them again on unbind.
 */
package com.tortezo.qykf.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortezo.qykf.R;

public class PrivacyAgreementActivity_ViewBinding implements Unbinder {
  private PrivacyAgreementActivity target;

  public PrivacyAgreementActivity_ViewBinding(PrivacyAgreementActivity target) {
    // Searches the activity's decor view, so the layout must already be set on the window when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyAgreementActivity_ViewBinding(PrivacyAgreementActivity target, View source) {
    this.target = target;

    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mWebViewAgreement = Utils.findRequiredViewAsType(source, R.id.wb_agreement, "field 'mWebViewAgreement'", WebView.class);
  }

  @Override
  public void unbind() {
    PrivacyAgreementActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mWebViewAgreement = null;
  }
}
