/*
 * Sets up crash reporting through the Bugly CrashReport SDK as a lazily created singleton bound to
 * the application context. Nothing is configured until init runs configure, which reads the
 * current process name from /proc so that uploads are enabled only when that name matches the
 * package name or cannot be read. It also sets a scene tag and a version string, and setUserId
 * later attaches a non-empty user id.
 */
package com.ym.ecpark.sxia.crash;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.ym.ecpark.sxia.GlobalApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CrashReporter {

    private static CrashReporter instance;
    private Context context;

    private CrashReporter(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        this.context = context;
    }

    /**
     * The second null check inside the lock stops two racing threads from both constructing; the
     * constructor throws IllegalArgumentException if GlobalApplication.getInstance() returns null.
     */
    public static CrashReporter getInstance() {
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter(GlobalApplication.getInstance());
                }
            }
        }
        return instance;
    }

    private void configure() {
        if (context == null) {
            return;
        }

        String packageName = context.getPackageName();
        // readProcessName returns null on any read failure, which leaves uploads enabled rather
        // than blocking them.
        String processName = readProcessName(Process.myPid());

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);

        // Only upload reports from the main process
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        // The third argument is the SDK's debug flag.
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true, strategy);

        CrashReport.setUserSceneTag(context, 4191);

        // The version string is fixed here rather than read from package info.
        CrashReport.putUserData(context, "versionCode", "1.5.3");

    }


    /**
     * No flag records a previous run, so each call repeats the SDK initialization.
     */
    public void init() {
        configure();
    }

    // Reads the process name from /proc/<pid>/cmdline
    private String readProcessName(int pid){
        BufferedReader reader = null;
        try {
            // cmdline holds the name followed by NUL padding; readLine splits only on line breaks,
            // so trim, which drops characters up to U+0020, turns "com.app\0" into "com.app".
            reader = new BufferedReader(new FileReader("/proc/"+pid+"/cmdline"));
            String proc = reader.readLine();
            if (!TextUtils.isEmpty(proc)) {
                proc = proc.trim();
            }
            return proc;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if(null != reader){
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public void setUserId(String userId) {
        // Null or empty ids return early, so no call reaches the SDK.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        CrashReport.setUserId(userId);
    }
}
