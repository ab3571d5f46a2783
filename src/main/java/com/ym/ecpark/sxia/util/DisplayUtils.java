/*
 * Converts density-independent units to whole pixels for the current display.
 */
package com.ym.ecpark.sxia.util;

import android.content.Context;

public class DisplayUtils {

    /**
     * dp to whole pixels, rounded to nearest: 10 dp at density 2.75 gives 28 px.
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds instead of truncating: 27.5 becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same as dpToPx.
     */
    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
