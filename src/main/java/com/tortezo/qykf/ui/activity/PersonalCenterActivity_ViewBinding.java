/*
 * Connects each view field of PersonalCenterActivity to its view in the layout, and later clears
 * them. The constructors look up every view by id under a root view, either one passed in or the
 * window's decor view, and assign it straight into the activity's fields. unbind sets the same
 * fields back to null and can succeed only once per instance.
 */
package com.tortezo.qykf.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortezo.qykf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which sets it to null so that a second unbind can be detected.
   */
  private PersonalCenterActivity target;

  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are assigned in the order listed. Each lookup throws if its id is missing or has a
   * different view type, naming the field in the message, and the first failure stops the
   * remaining assignments.
   */
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source) {
    this.target = target;

    // The activity's fields are package-visible, so this class in the same package can assign them
    // directly.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvEvaluationRecord = Utils.findRequiredViewAsType(source, R.id.rv_evaluation_record, "field 'mRvEvaluationRecord'", RecyclerView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mTvPersonalName = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'mTvPersonalName'", TextView.class);
    target.mTvRehName = Utils.findRequiredViewAsType(source, R.id.tv_reh_name, "field 'mTvRehName'", TextView.class);
    target.mLinearFate = Utils.findRequiredViewAsType(source, R.id.linear_fate, "field 'mLinearFate'", LinearLayout.class);
    target.mTvFate = Utils.findRequiredViewAsType(source, R.id.tv_fate, "field 'mTvFate'", TextView.class);
    target.mLinearMilestonePassive = Utils.findRequiredViewAsType(source, R.id.linear_milestone_passive, "field 'mLinearMilestonePassive'", LinearLayout.class);
    target.mTvMilestonePassiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_milestone_passive_title, "field 'mTvMilestonePassiveTitle'", TextView.class);
    target.mTvMilestonePassive = Utils.findRequiredViewAsType(source, R.id.tv_milestone_passive, "field 'mTvMilestonePassive'", TextView.class);
    target.mTvMilestonePassiveTarget = Utils.findRequiredViewAsType(source, R.id.tv_milestone_passive_target, "field 'mTvMilestonePassiveTarget'", TextView.class);
    target.mLinearMilestoneInitiative = Utils.findRequiredViewAsType(source, R.id.linear_milestone_initiative, "field 'mLinearMilestoneInitiative'", LinearLayout.class);
    target.mTvMilestoneInitiativeTitle = Utils.findRequiredViewAsType(source, R.id.tv_milestone_initiative_title, "field 'mTvMilestoneInitiativeTitle'", TextView.class);
    target.mTvMilestoneInitiative = Utils.findRequiredViewAsType(source, R.id.tv_milestone_initiative, "field 'mTvMilestoneInitiative'", TextView.class);
    target.mTvMilestoneInitiativeTarget = Utils.findRequiredViewAsType(source, R.id.tv_milestone_initiative_target, "field 'mTvMilestoneInitiativeTarget'", TextView.class);
    target.mLinearComplete = Utils.findRequiredViewAsType(source, R.id.linear_complete_time, "field 'mLinearComplete'", LinearLayout.class);
    target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'mTvComplete'", TextView.class);
    target.mLinearWeightBearingProportion = Utils.findRequiredViewAsType(source, R.id.linear_weight_bearing_proportion, "field 'mLinearWeightBearingProportion'", LinearLayout.class);
    target.mTvWeightBearingProportion = Utils.findRequiredViewAsType(source, R.id.tv_weight_bearing_proportion, "field 'mTvWeightBearingProportion'", TextView.class);
    target.mTvBrace = Utils.findRequiredViewAsType(source, R.id.tv_brace, "field 'mTvBrace'", TextView.class);
    target.mTvBraceAngle = Utils.findRequiredViewAsType(source, R.id.tv_brace_angle, "field 'mTvBraceAngle'", TextView.class);
    target.mBtnSetting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'mBtnSetting'", Button.class);
    target.mBtnExitLogin = Utils.findRequiredViewAsType(source, R.id.btn_exit_login, "field 'mBtnExitLogin'", Button.class);
  }

  @Override
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance counts as unbound even while the fields are being
    // reset.
    this.target = null;

    // Each field the constructor set is reset to null here, releasing the view references. From
    // now on these fields hold null until another binding sets them.
    target.mSmartRefreshLayout = null;
    target.mRvEvaluationRecord = null;
    target.mImgBack = null;
    target.mTvPersonalName = null;
    target.mTvRehName = null;
    target.mLinearFate = null;
    target.mTvFate = null;
    target.mLinearMilestonePassive = null;
    target.mTvMilestonePassiveTitle = null;
    target.mTvMilestonePassive = null;
    target.mTvMilestonePassiveTarget = null;
    target.mLinearMilestoneInitiative = null;
    target.mTvMilestoneInitiativeTitle = null;
    target.mTvMilestoneInitiative = null;
    target.mTvMilestoneInitiativeTarget = null;
    target.mLinearComplete = null;
    target.mTvComplete = null;
    target.mLinearWeightBearingProportion = null;
    target.mTvWeightBearingProportion = null;
    target.mTvBrace = null;
    target.mTvBraceAngle = null;
    target.mBtnSetting = null;
    target.mBtnExitLogin = null;
  }
}
