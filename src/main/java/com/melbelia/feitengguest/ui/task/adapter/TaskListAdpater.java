/*
 * Shows available tasks as item_task rows with a cover image, title, remaining count, finished
 * count and unit price. The base adapter gets holders from getViewHolder, and build copies one
 * TaskListDto into the bound views per position.
 */
package com.melbelia.feitengguest.ui.task.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.TaskListDto;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.StringUtil;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class TaskListAdpater extends MutiRecyclerAdapter<TaskListDto> {

    public TaskListAdpater(List<TaskListDto> dtos) {
        super(dtos, R.layout.item_task);
    }

    @Override
    protected BaseViewHolder<TaskListDto> getViewHolder() {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<TaskListDto> {
        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_times)
        TextView mTvTimes;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_yizhuan)
        TextView mTvYizhuan;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void build(TaskListDto object, int position) {
            // Unlike the comment rows, no placeholder drawable is passed for the cover.
            GlideUtil.loadPicture(object.getImg(), mIvCover);
            mTvTitle.setText(object.getTitle());
            // The count is placed between two fixed text pieces, so a value of 5 shows as 剩余5次.
            mTvTimes.setText("剩余" + object.getSurplusNum() + "次");
            mTvYizhuan.setText(object.getFinishNum() + "人已赚");
            // The unit price goes through StringUtil.to2Double and then to2Decimal, and the result
            // is prefixed with the full-width yen sign.
            mTvPrice.setText("￥" + StringUtil.to2Decimal(StringUtil.to2Double(object.getUnitPrice())));
        }
    }
}
