/*
 * RecyclerView holder base. ButterKnife binds the subclass's annotated views in the constructor,
 * so they are ready before build is first called with a row's item and position.
 */
package com.norsarix.library.adapter.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Row holder whose views are bound by ButterKnife; the adapter sets mContext and mData and calls build.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public Context mContext;
    public List<T> mData;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setOnItemClickListener(final OnItemListener listener) {
        // A null listener clears any earlier click handler.
        if (listener == null) {
            itemView.setOnClickListener(null);
            return;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it follows later moves; it can be
                // RecyclerView.NO_POSITION while the row is being removed.
                listener.onItem(v, getAdapterPosition());
            }
        });
    }

    public abstract void build(T object, int position);
}
