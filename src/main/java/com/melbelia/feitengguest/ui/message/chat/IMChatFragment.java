/*
 * Customizes the EaseUI chat screen by registering itself as the base fragment's helper, so the
 * base class calls back into it for avatar, bubble, message and extend-menu events. Most of these
 * callbacks do nothing here. The two that act are the bubble long-press, which opens a popup to
 * delete or copy a message, and the extend-menu handler, which sends two item ids to camera
 * capture or gallery picking. Both popup actions work on the inherited conversation, messageList,
 * clipboard and contextMenuMessage fields.
 */
package com.melbelia.feitengguest.ui.message.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.andy.qpopuwindow.QPopuWindow;

import com.melbelia.feitengguest.ui.message.BizChatActivity;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

public class IMChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setUpView() {
        // The helper is registered before super.setUpView() so that it is already in place when
        // the base setup runs.
        setChatFragmentHelper(this);
        super.setUpView();
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {

    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    /**
     * Returns false for every message, so no bubble click is handled here.
     */
    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //消息框点击事件

        return false;
    }

    /**
     * The popup is anchored to the pressed view and placed at the touch point held in
     * BizChatActivity's static rawX/rawY fields. Item 0 is delete and item 1 is copy. Both actions
     * read contextMenuMessage, not the message argument.
     */
    @Override
    public void onMessageBubbleLongClick(EMMessage message, int position, View clickView) {
        //消息框长按
        QPopuWindow.getInstance(getContext()).builder
                .bindView(clickView, position)
                .setPopupItemList(new String[]{"删除", "复制"})
                .setPointers(BizChatActivity.rawX, BizChatActivity.rawY)
                .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                    @Override
                    public void onPopuListItemClick(View view, int listItemId, int positon) {
                        if (positon == 0) {
                            // Removes the message from the conversation by its id, then refreshes
                            // the list so the row disappears from the screen.
                            conversation.removeMessage(contextMenuMessage.getMsgId());
                            messageList.refresh();
                        } else if (positon == 1) {
                            //复制
                            if(contextMenuMessage.getType()== EMMessage.Type.TXT){
                                // Only text messages are copied, and the cast relies on that TXT
                                // check. For any other message type the copy item does nothing.
                                String message = ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage();
                                clipboard.setText(message);

                            }
                        }
                    }
                }).show();
    }

    /**
     * Returning null supplies no custom chat row provider.
     */
    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        //设置自定义chatrow提供者
        return null;
    }

    @Override
    public void onExtendMenuItemClick(int itemId, View view) {
        // Item id 1 opens the camera and id 2 opens the local gallery. Any other id falls to
        // default and is ignored.
        switch (itemId) {
            //拍照
            case 1:
                selectPicFromCamera();
                break;
            //相册
            case 2:
                selectPicFromLocal();
                break;
            default:
                break;
        }
    }
}
