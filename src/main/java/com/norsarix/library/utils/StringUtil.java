/*
 * Static helpers for an empty check, a mainland mobile pattern, two-decimal rounding and
 * formatting, and masking the middle of a phone number.
 */
package com.norsarix.library.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * String checks and number/phone texts.
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        // Only null and zero length count; a text of spaces is not empty.
        return s == null || s.length() == 0;
    }

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Rounded half-up to two decimals. */
    public static double to2Double(double value) {
        // Going through String.valueOf rounds the printed decimal, so 2.675 gives 2.68; new
        // BigDecimal(2.675) would hold the binary value just below it and give 2.67.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** A number text rounded to two decimals; 0 for an empty or unreadable text. */
    public static double to2Double(String value) {
        try {
            // A null text throws NullPointerException at trim, and a bad number throws
            // NumberFormatException; both are RuntimeExceptions and end as 0.
            return to2Double(Double.parseDouble(value.trim()));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static String to2Decimal(double value) {
        // Always two decimals, so 3 gives 3.00; DecimalFormat rounds HALF_EVEN by default, unlike
        // the HALF_UP of to2Double.
        return new DecimalFormat("0.00").format(value);
    }

    /** The phone number with its middle four digits masked: 138****5678. */
    public static String phone2Unknown(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first three and last four characters, so a text longer than 11 loses its whole
        // middle, not just four characters.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
