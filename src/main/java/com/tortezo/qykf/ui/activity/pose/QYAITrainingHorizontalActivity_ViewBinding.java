/*
 * Binds each annotated view field of the training activity to its layout view and clears those
 * fields again on unbind, using ButterKnife's internal helpers.
 */
package com.tortezo.qykf.ui.activity.pose;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortezo.qykf.R;
import com.tortezo.qykf.view.QYTrainingArrowView;

public final class QYAITrainingHorizontalActivity_ViewBinding implements Unbinder {
  private QYAITrainingHorizontalActivity target;

  /**
   * The decor view serves as the root, so the lookup covers the activity's whole window.
   */
  public QYAITrainingHorizontalActivity_ViewBinding(QYAITrainingHorizontalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QYAITrainingHorizontalActivity_ViewBinding(QYAITrainingHorizontalActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the field's type; the quoted field
    // name is used in the error raised when a view is missing or has the wrong type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", Button.class);
    target.aiBackToVideoBtn = Utils.findRequiredViewAsType(source, R.id.ai_back_btn, "field 'aiBackToVideoBtn'", Button.class);
    target.exitPreparePopWindow = Utils.findRequiredViewAsType(source, R.id.exit_prepare_pop_window, "field 'exitPreparePopWindow'", RelativeLayout.class);
    target.exitPrepareCancelBtn = Utils.findRequiredViewAsType(source, R.id.exit_prepare_cancel_btn, "field 'exitPrepareCancelBtn'", Button.class);
    target.exitPrepareConfirmBtn = Utils.findRequiredViewAsType(source, R.id.exit_prepare_confirm_btn, "field 'exitPrepareConfirmBtn'", Button.class);
    target.processGuideImageView = Utils.findRequiredViewAsType(source, R.id.pose_guide_image_view, "field 'processGuideImageView'", ImageView.class);
    target.switchCameraBtn = Utils.findRequiredViewAsType(source, R.id.switch_camera_btn, "field 'switchCameraBtn'", ToggleButton.class);
    target.promptTextView = Utils.findRequiredViewAsType(source, R.id.training_guide_prompt_view, "field 'promptTextView'", TextView.class);
    target.trainingProgressBar = Utils.findRequiredViewAsType(source, R.id.training_progress_bar, "field 'trainingProgressBar'", ProgressBar.class);
    target.trainingAngleArrowView = Utils.findRequiredViewAsType(source, R.id.training_angle_arrow_view, "field 'trainingAngleArrowView'", QYTrainingArrowView.class);
  }

  @Override
  public void unbind() {
    QYAITrainingHorizontalActivity target = this.target;
    // Unbinding works once: target is cleared first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.backBtn = null;
    target.aiBackToVideoBtn = null;
    target.exitPreparePopWindow = null;
    target.exitPrepareCancelBtn = null;
    target.exitPrepareConfirmBtn = null;
    target.processGuideImageView = null;
    target.switchCameraBtn = null;
    target.promptTextView = null;
    target.trainingProgressBar = null;
    target.trainingAngleArrowView = null;
  }
}
