/*
 * Binds each master or apprentice to a row of item_conversation: avatar through GlideUtil,
 * nickname and a role label. The owning fragment sets master and fills the shared list, and the
 * label is picked by comparing each row's object to master by identity.
 */
package com.melbelia.feitengguest.ui.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.ConversationDto;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

/**
 * 师徒列表：头像、昵称，师父一行标"师父"，其余标"徒弟"
 */
public class ConversationAdapter extends MutiRecyclerAdapter<ConversationDto.MemberBean> {
    /**
     * 师父（没有时为null）
     */
    public ConversationDto.MemberBean master;

    public ConversationAdapter(List<ConversationDto.MemberBean> list) {
        super(list, R.layout.item_conversation);
    }

    @Override
    protected BaseViewHolder<ConversationDto.MemberBean> getViewHolder() {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<ConversationDto.MemberBean> {
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_role)
        TextView mTvRole;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(ConversationDto.MemberBean object, int position) {
            GlideUtil.loadPicture(object.getHeadPhoto(), mIvAvatar, R.drawable.default_image);
            mTvName.setText(object.getNickName());
            // Identity, not equals: a row reads 师父 only if it is the very object stored in master,
            // so with master null every row reads 徒弟.
            mTvRole.setText(object == master ? "师父" : "徒弟");
        }
    }
}
