/*
 * ButterKnife binding that looks up each of MainActivity's bound views by id in a root view,
 * writes them into the activity's fields, and nulls those fields again on unbind.
 */
package com.tortezo.qykf.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortezo.qykf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Without a given root, views are searched in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if an id is missing or its view has another
    // type, so the layout must contain all seven ids.
    target.mImgPortrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'mImgPortrait'", ImageView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_Name, "field 'mTvPatientName'", TextView.class);
    target.mTvOperationName = Utils.findRequiredViewAsType(source, R.id.tv_operation_name, "field 'mTvOperationName'", TextView.class);
    target.mRvTodayTrainingProgram = Utils.findRequiredViewAsType(source, R.id.rv_today_training_program, "field 'mRvTodayTrainingProgram'", RecyclerView.class);
    target.mLinearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'mLinearEmpty'", LinearLayout.class);
    target.mTvTodayTrainingProgram = Utils.findRequiredViewAsType(source, R.id.tv_today_training_program, "field 'mTvTodayTrainingProgram'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A binding can be released only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgPortrait = null;
    target.mSmartRefreshLayout = null;
    target.mTvPatientName = null;
    target.mTvOperationName = null;
    target.mRvTodayTrainingProgram = null;
    target.mLinearEmpty = null;
    target.mTvTodayTrainingProgram = null;
  }
}
