/*
 * Shows a list of HelpCenterDto items in item_help_center rows. getViewHolder wraps the row view
 * held in the base adapter's view field, and build writes each item's name into tv_title, which
 * the generated binding fills in.
 */
package com.melbelia.feitengguest.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.HelpCenterDto;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;

import java.util.List;

/**
 * Help-centre rows: one article name per row.
 */
public class HelpCenterAdapter extends MutiRecyclerAdapter<HelpCenterDto> {

    public HelpCenterAdapter(List<HelpCenterDto> list) {
        super(list, R.layout.item_help_center);
    }

    @Override
    protected BaseViewHolder<HelpCenterDto> getViewHolder() {
        // view is not declared in this class; it comes from MutiRecyclerAdapter.
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<HelpCenterDto> {
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(HelpCenterDto object, int position) {
            // A null name gives an empty title, since TextView shows null text as empty.
            mTvTitle.setText(object.name);
        }
    }
}
