/*
 * Binds the four views of the action list screen to the activity's fields and releases them again.
 * The one-argument constructor searches from the window's decor view; the two-argument constructor
 * looks up each view by id with a class check. unbind clears the fields and can succeed only once.
 */
package com.tortezo.qykf.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortezo.qykf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActionProgramListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private ActionProgramListActivity target;

  public ActionProgramListActivity_ViewBinding(ActionProgramListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActionProgramListActivity_ViewBinding(ActionProgramListActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different class.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mRlStartTrain = Utils.findRequiredViewAsType(source, R.id.rl_start_train, "field 'mRlStartTrain'", RelativeLayout.class);
    target.mRvTrainingList = Utils.findRequiredViewAsType(source, R.id.rv_training_list, "field 'mRvTrainingList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActionProgramListActivity target = this.target;
    // A repeated unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mImgBack = null;
    target.mRlStartTrain = null;
    target.mRvTrainingList = null;
  }
}
