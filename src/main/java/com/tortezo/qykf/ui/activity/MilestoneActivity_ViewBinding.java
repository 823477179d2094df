/*
 * ButterKnife binding that fills MilestoneActivity's PColumn chart field from a root view by id
 * and nulls it on unbind.
 */
package com.tortezo.qykf.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortezo.qykf.R;
import com.tortezo.qykf.widget.PColumn;

public class MilestoneActivity_ViewBinding implements Unbinder {
  private MilestoneActivity target;

  public MilestoneActivity_ViewBinding(MilestoneActivity target) {
    // Without a given root, the view is searched in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MilestoneActivity_ViewBinding(MilestoneActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a PColumn.
    target.mPColumn = Utils.findRequiredViewAsType(source, R.id.p_column, "field 'mPColumn'", PColumn.class);
  }

  @Override
  public void unbind() {
    MilestoneActivity target = this.target;
    // A binding can be released only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPColumn = null;
  }
}
