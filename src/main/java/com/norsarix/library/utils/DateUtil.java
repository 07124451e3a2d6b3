/*
 * Turns epoch milliseconds into a date-time text, and a count of seconds into a Chinese
 * day-hour-minute-second text or a clock-style text; every method is static and keeps no state.
 */
package com.norsarix.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and remaining-time texts.
 */
public class DateUtil {

    /** Milliseconds as "yyyy-MM-dd HH:mm". */
    public static String parseToyyyymmddhhmm(long millis) {
        // Each call makes a new SimpleDateFormat, so no formatter is shared between threads; the
        // device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** Seconds as "1天2小时3分4秒", leaving out the leading parts that are zero. */
    public static String formatSeconds(long seconds) {
        long days = seconds / 86400, hours = seconds % 86400 / 3600, minutes = seconds % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        // Once a larger unit is written, the smaller ones follow even when zero: 86405 gives
        // 1天0小时0分5秒, and 0 gives 0秒.
        if (sb.length() > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        if (sb.length() > 0 || minutes > 0) {
            sb.append(minutes).append("分");
        }
        return sb.append(seconds % 60).append("秒").toString();
    }

    /** Seconds as "H:MM:SS" from an hour on, "MM:SS" from a minute on, else the seconds alone. */
    public static String formatSeconds2(long seconds) {
        // 3725 gives 1:02:05, 65 gives 01:05 with the minutes padded, and 5 gives 5 with no
        // padding.
        long hours = seconds / 3600, minutes = seconds % 3600 / 60, secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        if (minutes > 0) {
            return String.format(Locale.US, "%02d:%02d", minutes, secs);
        }
        return String.valueOf(secs);
    }
}
