/*
 * Null-safe string checks for form input.
 */
package com.norsarix.library.utils;

/**
 * Input checks for forms.
 */
public class CheckUtil {

    public static boolean isNull(String s) {
        // A string of spaces is not empty here.
        return s == null || s.length() == 0;
    }

    public static boolean checkEqual(String a, String b) {
        // Two nulls count as equal.
        return a == null ? b == null : a.equals(b);
    }
}
