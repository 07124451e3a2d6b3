// Stand-in for EaseUI's EaseCustomChatRowProvider (lets the app draw its own row for a message).
package com.hyphenate.easeui.widget.chatrow;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;

public interface EaseCustomChatRowProvider {
    /** The app's row for this message, or null for the plain row. */
    View getCustomChatRow(EMMessage message, int position, ViewGroup parent);
}
