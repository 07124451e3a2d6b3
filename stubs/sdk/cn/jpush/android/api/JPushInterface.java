// Stand-in for the JPush client SDK's JPushInterface (push registration, alias, and the broadcasts it delivers to the app).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Keeps the alias on the device (SharedPreferences) and hands pushes to the app's receiver as the
 * broadcasts the SDK sends. The push server's side is {@link #deliverMessage} and
 * {@link #deliverNotificationOpened}.
 */
public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_standin";
    private static boolean debugMode;
    private static int notificationId;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) Log.d(TAG, "init " + context.getPackageName());
    }

    public static void setAlias(Context context, int sequence, String alias) {
        // The alias is saved on the device only, whereas the SDK sends it to the push server and
        // reports the outcome to the app's receiver later under this sequence.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        if (debugMode) Log.d(TAG, "setAlias seq=" + sequence + " alias=" + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove("alias").apply();
        if (debugMode) Log.d(TAG, "deleteAlias seq=" + sequence);
    }

    /** The alias this device is registered under, or null. */
    public static String getAlias(Context context) {
        // Answers at once from local storage, whereas the SDK's getAlias takes a sequence and
        // reports the alias asynchronously.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("alias", null);
    }

    /** A custom message arrives: MESSAGE_RECEIVED with the message text and its extra JSON. */
    public static void deliverMessage(Context context, String message, String extraJson) {
        Bundle extras = new Bundle();
        extras.putString(EXTRA_MESSAGE, message);
        extras.putString(EXTRA_EXTRA, extraJson);
        send(context, ACTION_MESSAGE_RECEIVED, extras);
    }

    /** The user taps a shown notification: NOTIFICATION_OPENED with its id and extra JSON. */
    public static void deliverNotificationOpened(Context context, String extraJson) {
        Bundle extras = new Bundle();
        extras.putInt(EXTRA_NOTIFICATION_ID, ++notificationId);
        extras.putString(EXTRA_EXTRA, extraJson);
        send(context, ACTION_NOTIFICATION_OPENED, extras);
    }

    private static void send(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action).setPackage(context.getPackageName())
                .addCategory(context.getPackageName()).putExtras(extras);
        context.sendBroadcast(intent);
    }
}
