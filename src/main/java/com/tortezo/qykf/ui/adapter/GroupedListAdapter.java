/*
 * Shows training records as a grouped list. Each group is one day's record, with a date header and
 * footer, and its children are that day's actions: name, finished/total count and an icon loaded
 * with Glide. Group count comes from mGroups and child count from each group's action list. The
 * grouped base adapter uses these counts to pick the positions it passes to the bind methods.
 * setGroups and clear change mGroups and then call notifyDataChanged so the list is rebuilt.
 */
package com.tortezo.qykf.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.tortezo.qykf.R;
import com.tortezo.qykf.model.net.bean.TrainRecordBean;
import com.tortezo.qykf.util.DateUtil;

import java.util.ArrayList;

public class GroupedListAdapter extends GroupedRecyclerViewAdapter {
    /**
     * The groups being shown; if null, getGroupCount reports zero. Subclasses read this field
     * directly.
     */
    protected ArrayList<TrainRecordBean.ParamBodyDTO.ListDTO.ListItemDTO> mGroups;

    public GroupedListAdapter(Context context, ArrayList<TrainRecordBean.ParamBodyDTO.ListDTO.ListItemDTO> groups) {
        super(context);
        mGroups = groups;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose action list is null has no children but still gets its header and footer.
        ArrayList<TrainRecordBean.ParamBodyDTO.ListDTO.ListItemDTO.ActionListDTO> items = mGroups.get(groupPosition).getActionList();
        return items == null ? 0 : items.size();

    }

    public void clear() {
        // Empties the list object itself, so a list the caller still holds is emptied too; mGroups
        // must be non-null here.
        mGroups.clear();
        notifyDataChanged();
    }

    public void setGroups(ArrayList<TrainRecordBean.ParamBodyDTO.ListDTO.ListItemDTO> groups) {
        mGroups = groups;
        notifyDataChanged();
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.layout_training_record_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // The footer reuses the header layout, and onBindFooterViewHolder fills the same tv_header
        // view, so each group shows its date both above and below its actions.
        return R.layout.layout_training_record_header;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.layout_training_record_child;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return true;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.tv_header, DateUtil.formatYYYY_MM_DD(mGroups.get(groupPosition).getDate()));
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.tv_header, DateUtil.formatYYYY_MM_DD(mGroups.get(groupPosition).getDate()));
    }


    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        TrainRecordBean.ParamBodyDTO.ListDTO.ListItemDTO.ActionListDTO actionListDTO = mGroups.get(groupPosition).getActionList().get(childPosition);
        //训练内容
        holder.setText(R.id.tv_child, TextUtils.isEmpty(actionListDTO.getActionName()) ? "" : actionListDTO.getActionName());
        //完成进度
        holder.setText(R.id.tv_accomplish_process, actionListDTO.getFinishList() + "/" + actionListDTO.getAllList());
        //item图标
        Glide.with(mContext).load(actionListDTO.getIcon()).into((ImageView) holder.get(R.id.img_icon));
    }
}
