/*
 * Sets up process-wide services when the app process starts: a static context, file directories,
 * Glide, Hawk storage, the HTTP layer, Qiniu, JShare and JPush, then the chat helper. The chat
 * setup runs only in the process whose name equals the package name. That name is found by
 * matching the current pid against the running app processes. The isInit flag stops a second chat
 * setup in the same instance.
 */
package com.melbelia.feitengguest.app;

import android.app.ActivityManager;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;

import com.melbelia.feitengguest.ui.message.IMChatActivity;
import com.melbelia.feitengguest.ui.message.chat.DemoHelper;
import com.melbelia.feitengguest.ui.message.chat.Preferences;
import com.melbelia.feitengguest.utils.QiniuUtils;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.utils.SdCardUtil;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.Iterator;
import java.util.List;

public class AppApplication extends MultiDexApplication {

    /**
     * Static handle to this Application, assigned at the start of onCreate; it stays null before
     * onCreate runs.
     */
    public static Context sApplicationContext;
    /**
     * Guards initEasemob so that DemoHelper is initialized at most once per instance.
     */
    private boolean isInit = false;
    @Override
    public void onCreate() {
        super.onCreate();
        sApplicationContext = this;
        SdCardUtil.initFileDir(this);
        GlideUtil.init(this);
        // Hawk must be built before the Hawk.get on the next line, which reads the saved
        // authentication value.
        Hawk.init(this).build();
        // Falls back to an empty string when nothing is stored under "authentication".
        HttpHelper.authentication = Hawk.get("authentication", "");
        HttpHelper.initHttp(this);
        QiniuUtils.init();
        // Debug mode is switched on before JPushInterface.init is called.
        JPushInterface.setDebugMode(true);
        JShareInterface.init(this);
        JPushInterface.init(this);
        initEasemob();

    }

    /**
     * init demo helper
     */
    private void initEasemob() {

        // Can be null when no running process matches this pid; the check below then skips all
        // chat setup.
        String processAppName = getAppName(android.os.Process.myPid());
        // 只在以包名命名的主进程中初始化

        if (processAppName == null || !processAppName.equalsIgnoreCase(getPackageName())) {

            // 不是主进程，直接返回
            return;
        }
        if (isInit) {
            return;
        }
        Preferences.init(this);
        // 调用初始化方法初始化sdk
        DemoHelper.getInstance().init(this);
        DemoHelper.getInstance().setChatClz(IMChatActivity.class);
        // Set only after both DemoHelper calls return, so if either throws, the flag stays false.
        isInit = true;
    }

    /**
     * Walks the running app processes and returns the name of the first entry whose pid equals
     * pID, or null if none matches.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            // An exception is printed and the loop moves on to the next process.
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return processName;
    }
}
