// Stand-in for Easemob's EMClient (the chat client: sign-in, connection events, chat manager): a plain sign-in stand-in.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Signs in any non-empty user name and password and answers at once on the calling thread.
 * {@link #loggedInElsewhere} is the chat server's side: the same account signed in on another
 * device, which disconnects this one.
 */
public class EMClient {
    private static EMClient instance;
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private Context context;
    private String currentUser;

    public static synchronized EMClient getInstance() {
        if (instance == null) instance = new EMClient();
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void login(String username, String password, EMCallBack callBack) {
        if (TextUtils.isEmpty(username)) {
            callBack.onError(EMError.INVALID_USER_NAME, "invalid user name");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            callBack.onError(EMError.INVALID_PASSWORD, "invalid password");
            return;
        }
        synchronized (this) {
            currentUser = username;
        }
        for (EMConnectionListener listener : connectionListeners) listener.onConnected();
        callBack.onSuccess();
    }

    /**
     * unbindToken is ignored here, whereas the SDK uses it to unbind the device's push token
     * before signing out.
     */
    public void logout(boolean unbindToken, EMCallBack callBack) {
        synchronized (this) {
            currentUser = null;
        }
        if (callBack != null) callBack.onSuccess();
    }

    /**
     * The sign-in is held in memory only, so this is false after a restart, whereas the SDK
     * remembers the last sign-in across restarts.
     */
    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    /** The account signed in on another device: if it is this client's, this client is signed out. */
    public void loggedInElsewhere(String username) {
        synchronized (this) {
            if (username == null || !username.equals(currentUser)) return;
            currentUser = null;
        }
        for (EMConnectionListener listener : connectionListeners)
            listener.onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
    }
}
