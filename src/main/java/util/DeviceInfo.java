/*
 * Reads version and hardware facts. Package lookups go through packageInfo, which turns any
 * failure into null, so the public getters fall back to 0 or an empty string instead of throwing.
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * App version and device facts for the log file header and names.
 */
public class DeviceInfo {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Empty when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        // The Android release string, such as "13", not the API level.
        return Build.VERSION.RELEASE;
    }
}
