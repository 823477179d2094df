/*
 * Lists today's training packages, each with a picture, a CircleView progress ring and a caption
 * giving the duration or group count. All rows share one BreathePoint built from two dimensions. A
 * package that is not type 3, has status 2 and is checked runs an endless animator stored on its
 * item. Every other row shows the still point and cancels any stored animator. The caption
 * SpannableString is built once per item and cached on it.
 */
package com.tortezo.qykf.ui.adapter;

import android.animation.ValueAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortezo.qykf.R;
import com.tortezo.qykf.model.net.bean.TodayTrainingBean;
import com.tortezo.qykf.util.DateUtil;
import com.tortezo.qykf.util.PictureUtil;
import com.tortezo.qykf.view.CircleView;
import com.tortezo.qykf.view.inter.DecelerateAccelerateInterpolator;
import com.tortezo.qykf.view.util.PointEvaluator;
import com.tortezo.qykf.widget.BreathePoint;

import java.util.List;

public class TrainingProgramAdapter extends BaseQuickAdapter<TodayTrainingBean.ParamBodyDTO.ListDTO, BaseViewHolder> {
    /**
     * Created lazily by intAnimConfig on the first bind and shared by every row and animator;
     * start and end hold the dp_177 and dp_188 sizes it is built from.
     */
    BreathePoint breathePoint;
    float start;
    float end;

    public TrainingProgramAdapter(List<TodayTrainingBean.ParamBodyDTO.ListDTO> list) {
        super(R.layout.layout_training_program, list);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, TodayTrainingBean.ParamBodyDTO.ListDTO item) {
        // Must run before anything below reads breathePoint; after the first call it does nothing.
        intAnimConfig();
        // Routes taps on the progress ring to the host's child click listener.
        baseViewHolder.addOnClickListener(R.id.mCircleView);
        // 组数类型和第一个位置用 action_pack_0, 其余按位置选择图片
        int drawable =
                item.getActionPackageType() == 3 ? R.mipmap.action_pack_0 : baseViewHolder.getLayoutPosition() == 0 ? R.mipmap.action_pack_0 :
                    baseViewHolder.getLayoutPosition() == 1 ? R.mipmap.action_pack_1 :
                        baseViewHolder.getLayoutPosition() == 2 ? R.mipmap.action_pack_2 :
                            baseViewHolder.getLayoutPosition() == 3 ? R.mipmap.action_pack_3 :
                                baseViewHolder.getLayoutPosition() == 4 ? R.mipmap.action_pack_4 :
                                    baseViewHolder.getLayoutPosition() == 5 ? R.mipmap.action_pack_5 :
                                        baseViewHolder.getLayoutPosition() == 6 ? R.mipmap.action_pack_6 : R.mipmap.icon_default;


        CircleView mCircleView = baseViewHolder.getView(R.id.mCircleView);
        // Multiplying by 1.0 keeps the division floating point, e.g. 90 finished of a 300 duration
        // gives 30.0, passed on as 30.
        double process = (item.getActionFinishTime() * 1.0 / item.getActionPackageDuration()) * 100;
        mCircleView.updatePrecess((int) process);
        PictureUtil.loadingPicture(mContext, (ImageView) baseViewHolder.getView(R.id.img_training), drawable);
        // Type 3 packages never animate: they show the still point and stop any animator left on
        // the item.
        if (item.getActionPackageType() == 3) {
            mCircleView.setPoint(breathePoint);
            ValueAnimator animator = item.getAnimator();
            if (animator != null) {
                animator.cancel();
            }
        } else {
            //控制动画
            // 练习中才显示动画
            if (item.getActionPackageStatus() == 2) {
                // Only rows in status 2 reach the animation logic; whether it runs or stops
                // depends on the item's checked flag.
                animatorOfObjectCustom(mCircleView, item, item.isChecked());
            } else {
                mCircleView.setPoint(breathePoint);
                // 暂停动画
                ValueAnimator animator = item.getAnimator();
                if (animator != null) {
                    animator.cancel();
                }
            }

        }

        // Built once and cached on the item, so later binds reuse it; a later change to duration
        // or subsection info does not refresh the caption while the cached value is set.
        if (item.getMinuteSpannable() == null) {
            if (item.getActionPackageType() == 3) {//组数
                // Three subsection entries give "3x1", and null subsection info gives "0x1".
                String groupHour = "" + (item.getSubsectionInfo() == null ? 0 : item.getSubsectionInfo().size()) + "x" + "1";
                String before = String.format(mContext.getResources().getString(R.string.group_hour_s), groupHour);

                SpannableString spannableString = new SpannableString(before);
                // The 28sp size span covers only the number inside the formatted sentence, located
                // by indexOf in the formatted text.
                int indexStart = before.indexOf(groupHour);
                AbsoluteSizeSpan AbsoluteSizeSpan_28 = new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen.sp_28));
                spannableString.setSpan(AbsoluteSizeSpan_28, indexStart, indexStart + groupHour.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                item.setMinuteSpannable(spannableString);
            } else {
                // The duration is turned into display text by DateUtil before formatting, and that
                // same text is searched for below to place the enlarged span.
                String actionPackageDuration = "" + DateUtil.formatSecondToMinuteTakeOverConstant(item.getActionPackageDuration());
                String before = String.format(mContext.getResources().getString(R.string.group_minute), actionPackageDuration);

                SpannableString spannableString = new SpannableString(before);
                int indexStart = before.indexOf(actionPackageDuration);
                AbsoluteSizeSpan AbsoluteSizeSpan_28 = new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen.sp_28));
                spannableString.setSpan(AbsoluteSizeSpan_28, indexStart, indexStart + actionPackageDuration.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                item.setMinuteSpannable(spannableString);
            }
        }
        baseViewHolder.setText(R.id.tv_combination_prompt, item.getMinuteSpannable());

    }

    /**
     * Reads resources through mContext, so it is called from convert rather than from the
     * constructor; while mContext is null, breathePoint stays null.
     */
    private void intAnimConfig() {
        if (mContext != null && breathePoint == null) {
            start = mContext.getResources().getDimension(R.dimen.dp_177);
            end = mContext.getResources().getDimension(R.dimen.dp_188);
            breathePoint = new BreathePoint(start, start, end);
        }

    }

    /**
     * 点击item动画
     *
     * @param view
     */
    private void animatorOfObjectCustom(CircleView view, TodayTrainingBean.ParamBodyDTO.ListDTO item, boolean checked) {
        // When checked, the item's animator is created on first use and stored on the item, so
        // later binds and the type/status branches can cancel it. A running animator is cancelled
        // before start so the cycle begins again; when unchecked, any stored animator is
        // cancelled.
        if (checked) {
            //选中
            ValueAnimator animator;
            if (item.getAnimator() == null) {
                animator = createAnim(view);
                item.setAnimator(animator);
            } else {
                animator = item.getAnimator();
                if (animator.isRunning()) {
                    animator.cancel();
                }
            }
            animator.start();
        } else {
            //未选中
            if (item.getAnimator() != null) {
                item.getAnimator().cancel();
            }
        }
    }


    private ValueAnimator createAnim(CircleView view) {
        PointEvaluator pointEvaluator = new PointEvaluator();
        // The shared breathePoint is given as both the start and end value; each frame, the
        // BreathePoint produced by PointEvaluator is handed to the ring through setPoint.
        ValueAnimator animator = ValueAnimator.ofObject(pointEvaluator, breathePoint, breathePoint);
        // The listener holds this CircleView, so the item's animator keeps updating that view
        // until it is cancelled.
        animator.addUpdateListener(animation -> view.setPoint((BreathePoint) animation.getAnimatedValue()));
        // One cycle lasts 2000 ms and repeats until cancel is called.
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);//设置重复
        animator.setInterpolator(new DecelerateAccelerateInterpolator());
        return animator;
    }


    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is only reused for the same position.
        return position;
    }

}
