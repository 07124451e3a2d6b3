/*
 * Converts dp to whole pixels with the screen density, rounding to nearest: 3dp at density 1.5
 * gives 4.5 + 0.5, so 5.
 */
package com.norsarix.library.utils;

import android.content.Context;

/**
 * Density-independent pixels to pixels.
 */
public class Dp2PxUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
