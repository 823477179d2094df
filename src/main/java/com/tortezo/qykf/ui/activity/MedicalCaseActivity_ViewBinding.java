/*
 * ButterKnife binding that fills MedicalCaseActivity's back image, refresh layout and case list
 * from a root view by id, then nulls them on unbind.
 */
package com.tortezo.qykf.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortezo.qykf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MedicalCaseActivity_ViewBinding implements Unbinder {
  private MedicalCaseActivity target;

  public MedicalCaseActivity_ViewBinding(MedicalCaseActivity target) {
    // Without a given root, views are searched in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MedicalCaseActivity_ViewBinding(MedicalCaseActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvMedicalCase = Utils.findRequiredViewAsType(source, R.id.rv_medical_case, "field 'mRvMedicalCase'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MedicalCaseActivity target = this.target;
    // A binding can be released only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mSmartRefreshLayout = null;
    target.mRvMedicalCase = null;
  }
}
