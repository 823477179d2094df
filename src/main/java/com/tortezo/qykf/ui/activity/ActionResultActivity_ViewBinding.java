/*
 * Binds five views of the action result screen to the activity's fields and releases them again.
 * The one-argument constructor searches from the window's decor view; the two-argument constructor
 * looks up each view by id with a class check. unbind clears the fields and can succeed only once.
 */
package com.tortezo.qykf.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortezo.qykf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActionResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private ActionResultActivity target;

  public ActionResultActivity_ViewBinding(ActionResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActionResultActivity_ViewBinding(ActionResultActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different class.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvTimeUsed = Utils.findRequiredViewAsType(source, R.id.tv_time_used, "field 'mTvTimeUsed'", TextView.class);
    target.mTvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'mTvGroup'", TextView.class);
    target.mBtnRest = Utils.findRequiredViewAsType(source, R.id.btn_rest, "field 'mBtnRest'", Button.class);
    target.mBtnResultNext = Utils.findRequiredViewAsType(source, R.id.btn_result_next, "field 'mBtnResultNext'", Button.class);
  }

  @Override
  public void unbind() {
    ActionResultActivity target = this.target;
    // A second unbind throws instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mTvTimeUsed = null;
    target.mTvGroup = null;
    target.mBtnRest = null;
    target.mBtnResultNext = null;
  }
}
