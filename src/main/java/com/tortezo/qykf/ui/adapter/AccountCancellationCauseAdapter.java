/*
 * Binds each measurement record into one row of the evaluation record layout. The row shows the
 * name, the result with its unit appended, and the collection time formatted by DateUtil. The
 * adapter keeps no state of its own, and the list given to the constructor is the data
 * BaseQuickAdapter shows.
 */
package com.tortezo.qykf.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortezo.qykf.R;
import com.tortezo.qykf.model.net.bean.RecentlyCollectingRecordsBean;
import com.tortezo.qykf.util.DateUtil;

import java.util.List;

public class AccountCancellationCauseAdapter extends BaseQuickAdapter<RecentlyCollectingRecordsBean.ParamBodyDTO.ListDTO, BaseViewHolder> {
    public AccountCancellationCauseAdapter(List<RecentlyCollectingRecordsBean.ParamBodyDTO.ListDTO> list) {
        super(R.layout.layout_evluation_record, list);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecentlyCollectingRecordsBean.ParamBodyDTO.ListDTO item) {
        //测量名称
        baseViewHolder.setText(R.id.tv_evaluation_name, TextUtils.isEmpty(item.getCollectionName()) ? "" : item.getCollectionName());
        //测量内容
        baseViewHolder.setText(R.id.tv_evaluation_content, item.getResult() + (!TextUtils.isEmpty(item.getUnit()) ? item.getUnit() : ""));
        //测量时间
        baseViewHolder.setText(R.id.tv_evaluation_time, DateUtil.formatMillisecondToYearMoonHourMinuteEvaluationRecord(item.getCollectionTime()));
    }
}
