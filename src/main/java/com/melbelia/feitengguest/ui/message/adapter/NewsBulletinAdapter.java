/*
 * Shows each MessageDto in the item_news_bulletin row layout, one title and one creation time per
 * row; holders come from getViewHolder and are filled in build.
 */
package com.melbelia.feitengguest.ui.message.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.MessageDto;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;

import java.util.List;

/**
 * 消息公告列表：标题和时间
 */
public class NewsBulletinAdapter extends MutiRecyclerAdapter<MessageDto> {

    public NewsBulletinAdapter(List<MessageDto> list) {
        super(list, R.layout.item_news_bulletin);
    }

    @Override
    protected BaseViewHolder<MessageDto> getViewHolder() {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<MessageDto> {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(MessageDto object, int position) {
            // A null title shows as empty text, as TextView does with null.
            mTvTitle.setText(object.getTitle());
            // The creation time is shown as the text received, with no formatting or time-zone
            // change here.
            mTvTime.setText(object.getCreateTime());
        }
    }
}
