/*
 * Shows a list of task comments, one item_comment row each, with avatar, nickname, time, text, up
 * to three attached images and an optional highlighted reply. The base adapter asks getViewHolder
 * for a holder, the binding class fills its view fields by id, and build writes one TaskCommentDto
 * into them for each position. Holders are reused, so each image branch in build sets the
 * visibility of all three image views, and the reply view is always given new text.
 */
package com.melbelia.feitengguest.ui.task.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.TaskCommentDto;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.DateUtil;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class CommentAdapter extends MutiRecyclerAdapter<TaskCommentDto> {

    public CommentAdapter(List<TaskCommentDto> dtos) {
        // This row layout is the one whose ids the binding class requires.
        super(dtos, R.layout.item_comment);
    }


    @Override
    protected BaseViewHolder<TaskCommentDto> getViewHolder() {
        // view is the field inherited from MutiRecyclerAdapter, and the holder wraps it.
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<TaskCommentDto> {
        @BindView(R.id.iv_avatar)
        CircleImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.iv_content1)
        ImageView mIvContent1;
        @BindView(R.id.iv_content2)
        ImageView mIvContent2;
        @BindView(R.id.iv_content3)
        ImageView mIvContent3;
        @BindView(R.id.tv_replyContent)
        TextView tvReplyContent;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void build(TaskCommentDto object, int position) {
            GlideUtil.loadPicture(object.getHeadPhoto(), mIvAvatar, R.drawable.default_image);
            mTvContent.setText(object.getComment());
            mTvName.setText(object.getNickName());
            // The timestamp is multiplied by 1000, so it is treated as seconds and passed on as
            // milliseconds: 1600000000 becomes 1600000000000. The L suffix makes the product a
            // long, so a value that size cannot overflow int during the multiplication.
            mTvTime.setText(DateUtil.parseToyyyymmddhhmm(object.getCreateTimeStamp() * 1000L));
            // String.split drops trailing empty strings, so "a,b," yields two URLs and a URL with
            // no comma yields one. When CheckUtil.isNull reports the field, an empty array is used
            // instead of splitting.
            String[] split = CheckUtil.isNull(object.getImgUrls()) ? new String[0] : object.getImgUrls().split(",");
            // Each branch shows one image view per URL from the left and hides the rest.
            if (CheckUtil.isNull(object.getImgUrls())) {
                mIvContent1.setVisibility(View.GONE);
                mIvContent2.setVisibility(View.GONE);
                mIvContent3.setVisibility(View.GONE);
            } else if (split.length == 1) {
                mIvContent1.setVisibility(View.VISIBLE);
                mIvContent2.setVisibility(View.GONE);
                mIvContent3.setVisibility(View.GONE);
                GlideUtil.loadPicture(split[0], mIvContent1, R.drawable.default_image);
            } else if (split.length == 2) {
                mIvContent1.setVisibility(View.VISIBLE);
                mIvContent2.setVisibility(View.VISIBLE);
                mIvContent3.setVisibility(View.GONE);
                GlideUtil.loadPicture(split[0], mIvContent1, R.drawable.default_image);
                GlideUtil.loadPicture(split[1], mIvContent2, R.drawable.default_image);
            } else if (split.length == 3) {
                mIvContent1.setVisibility(View.VISIBLE);
                mIvContent2.setVisibility(View.VISIBLE);
                mIvContent3.setVisibility(View.VISIBLE);
                GlideUtil.loadPicture(split[0], mIvContent1, R.drawable.default_image);
                GlideUtil.loadPicture(split[1], mIvContent2, R.drawable.default_image);
                GlideUtil.loadPicture(split[2], mIvContent3, R.drawable.default_image);
            }

            // The prefix is five characters long, which is why the colour span below ends at index
            // 5.
            String content = "商家回复：" + object.getReplyContent();
            if (!CheckUtil.isNull(object.getReplyContent())) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
                // The span covers indices 0 to 4, the prefix only, so the reply text after it
                // keeps the view's default colour.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#349BFA")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvReplyContent.setText(spannableStringBuilder);

            } else {
                // Clearing the text matters because a reused holder could otherwise still show the
                // reply of an earlier comment.
                tvReplyContent.setText("");
            }

        }
    }
}
