// Stand-in for Easemob's EMChatManager: an in-memory conversation store; sent messages go into the peer's conversation.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final EMClient client;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** The conversation with this user, made empty on first use. */
    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message) {
        message.from = client.getCurrentUser();
        // The message is only appended in memory and never sent to a server, unlike the SDK.
        getConversation(message.getTo()).appendMessage(message);
    }
}
