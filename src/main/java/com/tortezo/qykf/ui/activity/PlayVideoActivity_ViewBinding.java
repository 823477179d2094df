/*
 * ButterKnife binder for PlayVideoActivity. It looks up each view id declared with @BindView and
 * assigns the typed view to the activity's field, and unbind clears those fields again. An
 * instance can be unbound once.
 */
package com.tortezo.qykf.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortezo.qykf.R;
import com.tortezo.qykf.video.PlayVideo;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  private PlayVideoActivity target;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayVideoActivity_ViewBinding(PlayVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so layout
    // mismatches fail during binding.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", PlayVideo.class);
    target.mLinearVideoRepeat = Utils.findRequiredViewAsType(source, R.id.linear_video_repeat, "field 'mLinearVideoRepeat'", LinearLayout.class);
    target.mLinearVideoSkipDone = Utils.findRequiredViewAsType(source, R.id.linear_video_skip_done, "field 'mLinearVideoSkipDone'", LinearLayout.class);
    target.mBtnNegate = Utils.findRequiredViewAsType(source, R.id.btn_negate, "field 'mBtnNegate'", Button.class);
    target.mBtnApprove = Utils.findRequiredViewAsType(source, R.id.btn_approve, "field 'mBtnApprove'", Button.class);
    target.mBtnSkip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'mBtnSkip'", Button.class);
    target.mBtnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'mBtnDone'", Button.class);
    target.mLinearVideoRest = Utils.findRequiredViewAsType(source, R.id.linear_video_rest, "field 'mLinearVideoRest'", LinearLayout.class);
    target.mTvNextItemName = Utils.findRequiredViewAsType(source, R.id.tv_next_item_name, "field 'mTvNextItemName'", TextView.class);
    target.mTvTimerHint = Utils.findRequiredViewAsType(source, R.id.tv_timer_hint, "field 'mTvTimerHint'", TextView.class);
    target.mAiProBtn = Utils.findRequiredViewAsType(source, R.id.ai_pro_btn, "field 'mAiProBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayVideoActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; the activity must not use
    // them afterwards.
    target.mVideoPlayer = null;
    target.mLinearVideoRepeat = null;
    target.mLinearVideoSkipDone = null;
    target.mBtnNegate = null;
    target.mBtnApprove = null;
    target.mBtnSkip = null;
    target.mBtnDone = null;
    target.mLinearVideoRest = null;
    target.mTvNextItemName = null;
    target.mTvTimerHint = null;
    target.mAiProBtn = null;
  }
}
