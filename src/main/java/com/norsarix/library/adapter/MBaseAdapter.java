/*
 * Adapter for ListView or GridView rows, backed by a list held by reference. getView inflates a
 * row only when no recycled view is offered and lets newView set it up once. It then always calls
 * holderView with the item, so holderView must reset every part of the row it changes.
 */
package com.norsarix.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView adapter over a list: each new row is inflated from layoutId and passed to
 * newView once, then every row is filled by holderView.
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * Held by reference; after changing it, call notifyDataSetChanged so the view rereads it.
     */
    protected List<T> mData;
    private int layoutId;

    public MBaseAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mData = data;
        this.layoutId = layoutId;
    }

    protected abstract void newView(View convertView, int position);

    protected abstract void holderView(View view, T item, int position);

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            newView(convertView, position);
        }
        holderView(convertView, getItem(position), position);
        return convertView;
    }
}
