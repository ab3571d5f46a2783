/*
 * One static check that combines the null, finishing and destroyed states; null short-circuits
 * before any method is called.
 */
package com.ym.ecpark.sxia.common.util;

import android.app.Activity;

public class ActivityUtils {

    /**
     * True for null, finishing or destroyed activities, which must not show dialogs.
     */
    public static boolean isActivityUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
