package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * A plain stand-in for the crash-reporting service's client, written for this app (not the
 * library): reporting is a remote service, so nothing is sent; uncaught exceptions are logged with
 * the user id, scene tag and user data that the app sets.
 */
public class CrashReport {
    private static final Map<String, String> userData = new HashMap<>();
    private static String userId;
    private static int sceneTag;

    public static class UserStrategy {
        private boolean uploadProcess;

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e("CrashReport", "crash of user " + userId + " in scene " + sceneTag + " " + userData, e);
            if (next != null) {
                next.uncaughtException(thread, e);
            }
        });
    }

    public static void setUserSceneTag(Context context, int tag) {
        sceneTag = tag;
    }

    public static void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
