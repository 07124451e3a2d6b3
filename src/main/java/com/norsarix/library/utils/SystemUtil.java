/*
 * Reads this app's versionName from the package manager and answers an empty text when the package
 * manager does not know the app's own package name.
 */
package com.norsarix.library.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app.
 */
public class SystemUtil {

    /** The versionName of this app, or "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
