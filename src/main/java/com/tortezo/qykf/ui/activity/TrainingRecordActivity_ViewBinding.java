/*
 * Binds the training record screen's nine views, including the custom month calendar and the
 * refresh layout, to the activity's fields by id. It clears them again on unbind.
 */
package com.tortezo.qykf.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortezo.qykf.R;
import com.tortezo.qykf.widget.QYMonthCalendar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TrainingRecordActivity_ViewBinding implements Unbinder {
  private TrainingRecordActivity target;

  /**
   * Searches the activity's decor view, so the layout must already be set on the window when this
   * runs.
   */
  public TrainingRecordActivity_ViewBinding(TrainingRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id must exist in source with a matching type, or findRequiredViewAsType throws with the
   * field named in its message. A layout without month_calendar or refreshLayout therefore fails
   * here, before findView uses them.
   */
  public TrainingRecordActivity_ViewBinding(TrainingRecordActivity target, View source) {
    this.target = target;

    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mMonthCalendar = Utils.findRequiredViewAsType(source, R.id.month_calendar, "field 'mMonthCalendar'", QYMonthCalendar.class);
    target.mBtnLastPager = Utils.findRequiredViewAsType(source, R.id.btn_last_pager, "field 'mBtnLastPager'", Button.class);
    target.mBtnNextPager = Utils.findRequiredViewAsType(source, R.id.btn_next_pager, "field 'mBtnNextPager'", Button.class);
    target.mRvTrainingRecord = Utils.findRequiredViewAsType(source, R.id.rv_training_record, "field 'mRvTrainingRecord'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mBtnTop = Utils.findRequiredViewAsType(source, R.id.btn_top, "field 'mBtnTop'", Button.class);
  }

  @Override
  public void unbind() {
    TrainingRecordActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, each view field of the activity is null, so activity code must not use them
    // after unbind.
    target.mImgBack = null;
    target.mSmartRefreshLayout = null;
    target.mTvTitle = null;
    target.mMonthCalendar = null;
    target.mBtnLastPager = null;
    target.mBtnNextPager = null;
    target.mRvTrainingRecord = null;
    target.mNestedScrollView = null;
    target.mBtnTop = null;
  }
}
