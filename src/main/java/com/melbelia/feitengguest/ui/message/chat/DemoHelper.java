/*
 * Initialises the Easemob client with the application context and registers one connection
 * listener; a disconnect carrying the another-device error becomes a broadcast delivered only
 * within this app's package.
 */
package com.melbelia.feitengguest.ui.message.chat;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConnectionListener;
import com.hyphenate.chat.EMError;

/**
 * Sets up the chat client once per process and tells the app, by the USER_LOGIN_ANOTHER_DEVICE
 * broadcast, when the account has signed in on another device.
 */
public class DemoHelper {
    private static DemoHelper instance;
    private Context appContext;
    private Class<?> chatClz;
    private EMConnectionListener connectionListener;

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept rather than the caller's, so this singleton does not
        // hold on to an activity.
        appContext = context.getApplicationContext();
        EMClient.getInstance().init(appContext);
        // The null check keeps repeated init calls from registering a second listener, which would
        // send the broadcast twice per disconnect.
        if (connectionListener == null) {
            connectionListener = new EMConnectionListener() {
                @Override
                public void onConnected() {
                }

                @Override
                public void onDisconnected(int errorCode) {
                    if (errorCode == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                        // setPackage limits delivery to receivers inside this app.
                        appContext.sendBroadcast(new Intent("USER_LOGIN_ANOTHER_DEVICE").setPackage(appContext.getPackageName()));
                    }
                }
            };
            EMClient.getInstance().addConnectionListener(connectionListener);
        }
    }

    /** The activity a chat opens in. */
    public void setChatClz(Class<?> chatClz) {
        this.chatClz = chatClz;
    }
}
