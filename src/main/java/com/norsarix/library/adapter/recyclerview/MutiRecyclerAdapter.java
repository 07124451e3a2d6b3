/*
 * Adapts a list into RecyclerView rows that all inflate one layout, leaving the holder type to
 * subclasses through getViewHolder. Each new row is inflated into the shared view field just
 * before getViewHolder is called. At bind time the holder gets the list, the context and any click
 * listener before build runs for its item.
 */
package com.norsarix.library.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class MutiRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected List<T> mData;
    protected int layoutId;
    protected View view;
    protected OnItemListener itemListener;

    public MutiRecyclerAdapter(List<T> data,int layoutId) {
        super();
        this.mData = data;
        this.layoutId = layoutId;
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (null == mContext) {
            mContext = viewGroup.getContext();
        }
        // This field is overwritten on every creation, and getViewHolder runs right after, so it
        // holds this call's row only at that moment.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        return getViewHolder();
    }

    protected abstract BaseViewHolder<T> getViewHolder();

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (null != itemListener) {
            holder.setOnItemClickListener(this.itemListener);
        }
        holder.mData = mData;
        holder.mContext = mContext;
        // Positions at or past the list end skip build; with 3 items, position 3 stays unbuilt.
        if (mData.size()>0&&mData.size()>position)
            holder.build(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemListener onItemClickListener) {
        this.itemListener = onItemClickListener;
    }
}
