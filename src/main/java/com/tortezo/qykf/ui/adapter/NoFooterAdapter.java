/*
 * Shows the same grouped training record list as GroupedListAdapter, but without group footers.
 * hasFooter returns false, the footer layout is 0, and binding a footer does nothing. As a result,
 * each day shows only its date header above its actions.
 */
package com.tortezo.qykf.ui.adapter;

import android.content.Context;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.tortezo.qykf.model.net.bean.TrainRecordBean;

import java.util.ArrayList;

public class NoFooterAdapter extends GroupedListAdapter{
    public NoFooterAdapter(Context context, ArrayList<TrainRecordBean.ParamBodyDTO.ListDTO.ListItemDTO> groups) {
        super(context, groups);
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }
}
