// Stand-in for EaseUI's EaseChatMessageList: the messages of one conversation in a list.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends ListView {
    private final List<EMMessage> messages = new ArrayList<>();
    private EMConversation conversation;
    private EaseCustomChatRowProvider rowProvider;

    public EaseChatMessageList(Context context) {
        super(context);
        setDividerHeight(0);
        setAdapter(new MessageAdapter());
    }

    public void init(EMConversation conversation, EaseCustomChatRowProvider rowProvider) {
        this.conversation = conversation;
        this.rowProvider = rowProvider;
        refresh();
    }

    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    /** Reloads the conversation's messages and shows the last one. */
    public void refresh() {
        messages.clear();
        if (conversation != null) messages.addAll(conversation.getAllMessages());
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        if (!messages.isEmpty()) setSelection(messages.size() - 1);
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = messages.get(position);
            View custom = rowProvider == null ? null : rowProvider.getCustomChatRow(message, position, parent);
            if (custom != null) return custom;
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            if (message.getType() == EMMessage.Type.IMAGE) {
                ImageView image = new ImageView(getContext());
                image.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, pad * 20));
                image.setScaleType(ImageView.ScaleType.FIT_END);
                image.setPadding(pad, pad, pad, pad);
                Glide.with(getContext()).load(((EMImageMessageBody) message.getBody()).getLocalUrl()).into(image);
                return image;
            }
            TextView text = new TextView(getContext());
            text.setPadding(pad, pad, pad, pad);
            text.setGravity(Gravity.END);
            text.setText(((EMTextMessageBody) message.getBody()).getMessage());
            return text;
        }
    }
}
