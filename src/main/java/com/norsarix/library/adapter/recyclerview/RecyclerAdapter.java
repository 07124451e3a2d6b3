/*
 * Adapts a list into RecyclerView rows of one layout, and subclasses wrap each inflated row
 * through holder(itemView, viewType). At creation the holder gets the context and the list
 * reference held at that moment. At binding it gets the click listener, even a null one, and build
 * runs only for non-null items.
 */
package com.norsarix.library.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected List<T> mData;
    protected Context mContext;
    private int resource;
    protected OnItemListener mItemListener;

    public RecyclerAdapter(List<T> data, int resource) {
        super();
        mData = data;
        this.resource = resource;
    }

    public abstract BaseViewHolder holder(View itemView, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is replaced from the parent on every creation, unlike the first-call-only
        // caching in MutiRecyclerAdapter.
        mContext = parent.getContext();
        BaseViewHolder holder = holder(LayoutInflater.from(parent.getContext()).inflate(resource, parent, false), viewType);
        holder.mContext = mContext;
        holder.mData = mData;
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setOnItemClickListener(mItemListener);
        // A null element is not built, so the holder keeps whatever content it last showed.
        if (mData.get(position) != null) {
            holder.build(mData.get(position), position);
        }
    }

    public void setOnItemClickListener(OnItemListener itemListener) {
        mItemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
