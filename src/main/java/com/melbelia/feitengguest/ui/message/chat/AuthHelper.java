/*
 * Keeps one shared instance that wraps the Easemob client's login and logout, turning each
 * AuthCallback into an EMCallBack whose results are reposted through a main-looper Handler.
 * Progress reports are dropped; only success and error reach the caller.
 */
package com.melbelia.feitengguest.ui.message.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.chat.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * Signs in and out of the chat (Easemob) client. Callbacks arrive on the main thread, whatever
 * thread the client answers on.
 */
public class AuthHelper {
    private static AuthHelper instance;

    /**
     * synchronized so two threads asking at once still get the same instance.
     */
    public static synchronized AuthHelper getInstance() {
        if (instance == null) {
            instance = new AuthHelper();
        }
        return instance;
    }

    public void login(Context context, String user, String pwd, AuthCallback callback) {
        EMClient.getInstance().login(user, pwd, onMainThread(callback));
    }

    /** callback may be null. */
    public void logout(Context context, AuthCallback callback) {
        // The true argument asks the client to unbind the device token while signing out.
        EMClient.getInstance().logout(true, onMainThread(callback));
    }

    private EMCallBack onMainThread(final AuthCallback callback) {
        // A new Handler per call, bound to the main looper, so the posted Runnables run on the UI
        // thread even when the client answers from a background thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        return new EMCallBack() {
            @Override
            public void onSuccess() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The null check runs inside the posted Runnable, so login also tolerates
                        // a null callback and its result is then simply dropped.
                        if (callback != null) callback.onSuccess();
                    }
                });
            }

            @Override
            public void onError(final int code, final String error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onError(code, error);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        };
    }

    public interface AuthCallback {
        void onSuccess();

        void onError(int code, String msg);
    }
}
