/*
 * Answers questions about the running app and device from system services. When a service or value
 * is missing it falls back to a fixed answer: offline, an empty version, the main process, or an
 * empty id. restartApp is the only method that acts: it relaunches the launcher task and then
 * kills the current process. getDeviceId reads through the GlobalApplication instance instead of a
 * passed context, so the application object must already exist.
 */
package com.ym.ecpark.sxia.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ym.ecpark.sxia.GlobalApplication;

/**
 * Network state, app version, process and device facts.
 */
public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Same as isNetworkConnected.
     */
    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * The app's versionName, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True when this process is named after the package (not a ":sub" process).
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When the process list cannot be read, the caller is treated as the main process.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                // Compares the full process name: for a package "a.b", a process named "a.b:push"
                // gives false.
                return context.getPackageName().equals(info.processName);
            }
        }
        // A pid missing from the list is also treated as the main process.
        return true;
    }

    /**
     * Starts the launcher activity in a fresh task and ends this process, so the app comes up
     * anew.
     */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // CLEAR_TASK together with NEW_TASK drops the existing task's activities, so the
            // launcher activity starts at the root of a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
        // This must come last, because nothing after killProcess runs.
        Process.killProcess(Process.myPid());
    }

    /**
     * The phone's device id (needs READ_PHONE_STATE); where the system withholds it, the
     * ANDROID_ID. "" when neither is known.
     */
    public static String getDeviceId() {
        Context context = GlobalApplication.getInstance();
        String id = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId throws SecurityException without READ_PHONE_STATE, and the catch turns
            // that into a missing id.
            id = manager == null ? null : manager.getDeviceId();
        } catch (Exception e) {
            // not allowed to read it
        }
        if (TextUtils.isEmpty(id)) {
            // Reached for a null device id and for an empty one.
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }
}
