// Stand-in for Easemob's EMConnectionListener (connection state of the chat client).
package com.hyphenate.chat;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
