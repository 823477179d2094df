/*
 * Lists the exercises of a training program in order. Each row shows a 1-based number from the
 * holder's layout position, the name or "训练" when it is empty, and a cover picture that is dimmed
 * once the exercise is finished.
 */
package com.tortezo.qykf.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortezo.qykf.R;
import com.tortezo.qykf.model.net.bean.TrainingProgramListBean;
import com.tortezo.qykf.util.PictureUtil;

import java.util.List;

public class TrainingProgramDetailAdapter extends BaseQuickAdapter<TrainingProgramListBean.ParamBodyDTO.ListDTO, BaseViewHolder> {
    public TrainingProgramDetailAdapter(List<TrainingProgramListBean.ParamBodyDTO.ListDTO> list) {
        super(R.layout.layout_training_program_detail, list);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, TrainingProgramListBean.ParamBodyDTO.ListDTO item) {
        // Layout position 0 shows "1", position 4 shows "5".
        baseViewHolder.setText(R.id.tv_position, String.valueOf(baseViewHolder.getLayoutPosition() + 1));//顺序
        baseViewHolder.setText(R.id.tv_context, TextUtils.isEmpty(item.getName()) ? "训练" : item.getName());//内容
        PictureUtil.loadingPicture(mContext, (ImageView) baseViewHolder.getView(R.id.img_training), item.getCoverId());
        // isFinish 2 sets alpha to 0.5 and any other value resets it to 1, so a recycled view
        // never keeps the dimming of a previous item.
        if (item.getIsFinish()==2) {//执行过的变成透明
            baseViewHolder.getView(R.id.img_training).setAlpha(0.5f);
        } else {
            baseViewHolder.getView(R.id.img_training).setAlpha(1f);
        }
    }
}
