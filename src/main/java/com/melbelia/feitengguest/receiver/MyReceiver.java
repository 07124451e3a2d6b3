/*
 * Handles push broadcasts from the JPush SDK. The extras of every intent are logged, and custom
 * messages are only logged. A tapped notification is routed to a screen chosen from the "type"
 * field of its JSON extras. Routing depends on three ActivityManager checks: whether this runs in
 * the main app process, whether the app's package owns the top task, and which activity class is
 * on top. If the app is in front and the target screen already shows, no activity starts; for
 * system messages a JUMP_MESSAGE broadcast is sent instead.
 */
package com.melbelia.feitengguest.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.melbelia.feitengguest.ui.MainActivity;
import com.melbelia.feitengguest.ui.auth.SplashActivity;
import com.melbelia.feitengguest.ui.mine.InviteActivity;
import com.melbelia.feitengguest.ui.mine.MyWalletActivity;
import com.norsarix.library.utils.LogUtil;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Log tag shared by every log call in this receiver.
     */
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception thrown while handling, including one from a missing extras bundle, ends in
        // the catch below, which logs it.
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs before the action is checked, so every broadcast's extras are
            // logged whatever its action.
            LogUtil.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + message);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 用户点击打开了通知");
                /**
                 *接受用户点击后的通知跳转
                 */
                Intent jumpIntent = new Intent();
                // NEW_TASK is required to start an activity from a receiver's non-Activity
                // context. CLEAR_TOP brings a running instance of the target forward and removes
                // the activities above it.
                jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Outside the main process the extras are never read: the app opens at
                // SplashActivity and handling stops.
                if (!isUIProcess(context)) {
                    jumpIntent.setClass(context, SplashActivity.class);
                    context.startActivity(jumpIntent);
                    return;
                }
                try {
                    JSONObject object = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    // optString gives an empty string for a missing type, which matches no case
                    // below, so nothing is started.
                    String type = object.optString("type");
                    switch (type) {
                        case "walletBalanceUpdate":
                        case "withdrawalSuccess":
                            //钱包页面提醒
                            if (isAppForeground(context)) {
                                //应用前台
                                if (!isActivityTop(context, "MyWalletActivity")) {
                                    jumpIntent.setClass(context, MyWalletActivity.class);
                                    context.startActivity(jumpIntent);
                                }
                            } else {
                                //应用后台
                                jumpIntent.setClass(context, MyWalletActivity.class);
                                context.startActivity(jumpIntent);
                            }
                            break;
                        case "systemMessage":
                            //系统消息
                            if (isAppForeground(context)) {
                                //应用前台
                                if (isActivityTop(context, "MainActivity")) {
                                    context.sendBroadcast(new Intent("JUMP_MESSAGE"));
                                } else {
                                    jumpIntent.setClass(context, MainActivity.class);
                                    context.startActivity(jumpIntent);
                                }
                            } else {
                                //应用后台
                                jumpIntent.setClass(context, MainActivity.class);
                                context.startActivity(jumpIntent);
                            }
                            break;
                        case "missionPriceArrive":
                            //邀请界面通知
                            if (isAppForeground(context)) {
                                //应用前台
                                if (!isActivityTop(context, "InviteActivity")) {
                                    jumpIntent.setClass(context, InviteActivity.class);
                                    context.startActivity(jumpIntent);
                                }
                            } else {
                                //应用后台
                                jumpIntent.setClass(context, InviteActivity.class);
                                context.startActivity(jumpIntent);
                            }
                            break;
                        // Recognised, but starts nothing, just like an unknown type.
                        case "commitMission":
                            break;
                    }
                } catch (JSONException e) {
                    // Malformed extras JSON is logged, and the tap opens no screen.
                    LogUtil.e(TAG, "Get message extra JSON error!");
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "[MyReceiver] onReceive error: " + e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra and reads each key with its known type: the notification id as
        // an int, the connection flag as a boolean, the extras JSON expanded into one line per
        // inner key, and anything else through get. For example, extras {"type":"systemMessage"}
        // yield a line ending in [type - systemMessage].
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // Empty or absent extras JSON adds no line; only an info log notes it.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    LogUtil.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A parse failure drops only the extras lines; the other keys are still
                    // printed.
                    LogUtil.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }


    //判断当前进程是否为主进程
    public boolean isUIProcess(Context context) {
        // The main process is the one whose name equals the package name. This pid is matched
        // against that name among the running processes, and the result is false when none match.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am
                .getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : appProcessInfos) {
            if (info.pid == myPid && mainProcessName.equals(info
                    .processName)) {
                return true;
            }
        }
        return false;
    }


    private boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is examined. The app counts as in front when that task's top
        // activity belongs to this package. An empty task list makes get(0) throw, and the catch
        // in onReceive logs that.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        ActivityManager.RunningTaskInfo taskInfo = list.get(0);
        String topActivityPackageName = taskInfo.topActivity.getPackageName();
        return !(null == topActivityPackageName || topActivityPackageName.equals("")) && topActivityPackageName.equals(context.getPackageName());

    }

    private boolean isActivityTop(Context context, String activityName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        ActivityManager.RunningTaskInfo info = list.get(0);
        // The top activity's class is loaded and its simple name compared, so
        // com.melbelia.feitengguest.ui.mine.MyWalletActivity matches "MyWalletActivity". A class
        // that cannot be loaded falls through to false.
        String className = info.topActivity.getClassName();
        try {
            if (Class.forName(className).getSimpleName().equals(activityName)) {
                return true;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
}
