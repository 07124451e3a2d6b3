/*
 * initFileDir uses the app's external files folder, or its internal one when external storage is
 * unavailable, creates cache and photo folders below it and stores their paths in the static
 * fields.
 */
package com.norsarix.library.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's folders; initFileDir sets them and creates them. Each path ends with a separator.
 */
public class SdCardUtil {
    /**
     * Null until initFileDir has run, as is DEFAULT_PHOTO_PATH.
     */
    public static String CACHE_PATH;
    public static String DEFAULT_PHOTO_PATH;

    public static void initFileDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        CACHE_PATH = mkdirs(new File(base, "cache"));
        DEFAULT_PHOTO_PATH = mkdirs(new File(base, "photo"));
    }

    private static String mkdirs(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
