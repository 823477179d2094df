/*
 * Subclasses supply bindData. The adapter wraps each inflated row in a CommonViewHolder, and on
 * each bind passes that row's item from dataList. The list is held by reference, so edits to it
 * appear only after the caller's notify call.
 */
package com.tortezo.qykf.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter that inflates one layout per row and hands each row's data to bindData.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    protected Context context;
    protected List<T> dataList;
    private final int layoutId;

    public CommonAdapter(Context context, List<T> dataList, int layoutId) {
        this.context = context;
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        bindData(holder, dataList.get(position), position);
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        // Reporting 0 for a null list means onBindViewHolder is never reached with a null
        // dataList.
        return dataList == null ? 0 : dataList.size();
    }

    public abstract void bindData(CommonViewHolder holder, T data, int position);
}
