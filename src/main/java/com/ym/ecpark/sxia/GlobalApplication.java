/*
 * Sets up process-wide services when the application starts. onCreate calls initApp, which stores
 * the static instance and starts crash reporting in every process. Only in the main process does
 * it then set up the map SDK, dialog registration, logging and the firstRun flag. The log call and
 * checkFirstRun come after initTracker, which initializes LogManager. MainActivity later reads
 * firstRun to decide whether to restart.
 */
package com.ym.ecpark.sxia;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.garnotro.DialogManager;
import com.ym.ecpark.sxia.crash.CrashReporter;
import com.ym.ecpark.sxia.util.NetworkUtils;
import com.ym.ecpark.sxia.util.UserManager;
import com.ym.ecpark.sxia.manager.LoginManager;
import logcore.LogConfig;
import logcore.LogManager;

public class GlobalApplication extends Application {
    private static GlobalApplication instance;
    public static boolean firstRun;

    private void checkFirstRun() {
        String cachedVersion = UserManager.getInstance().getCachedVersion();
        String nowVersion = NetworkUtils.getVersionName(this);
        // firstRun is true only when the current version name is non-empty and differs from the
        // cached one; on a fresh install the cached value is presumably null, equals returns
        // false, and firstRun becomes true. The new version is then cached, so the next launch
        // gets false.
        if (TextUtils.isEmpty(nowVersion) || nowVersion.equals(cachedVersion)) {
            firstRun = false;
        } else {
            firstRun = true;
            UserManager.getInstance().setCachedVersion(nowVersion);
        }
        LogManager.getInstance().info("sxia_track", "GlobalApplication checkFirstRun cacheVersion = " + cachedVersion + " nowVersion = " + nowVersion + " sFirstRun = " + firstRun);
    }

    public static GlobalApplication getInstance() {
        return instance;
    }

    private void initApp() {
        instance = this;
        initCrashReporter();
        // In any other process firstRun keeps its default of false, because checkFirstRun is not
        // called there.
        if (NetworkUtils.isMainProcess(this)) {
            SDKInitializer.initialize(this);
            DialogManager.getInstance().register(this);
            initTracker();
            LogManager.getInstance().info("sxia_track", "GlobalApplication init GlobalApplication = " + this);
            checkFirstRun();
        }
    }

    private void initCrashReporter() {
        CrashReporter.getInstance().init();
        String id = LoginManager.getInstance().getUserId();
        if (!TextUtils.isEmpty(id)) {
            CrashReporter.getInstance().setUserId(id);
        }
    }

    private void initTracker() {
        LogConfig.Builder builder = new LogConfig.Builder(getApplicationContext());
        builder.setBuildType("beta");
        builder.setLogLevel(2);
        builder.setMinLevel(Integer.MAX_VALUE);
        builder.setAsync(true);
        builder.setEncrypt(false);
        builder.setUserId("");
        builder.setFlags(5);
        LogManager.getInstance().init(builder.build());
    }

    public Context getAppContext() {
        // Returns null until onCreate has stored the instance.
        if (instance == null) {
            return null;
        }
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initApp();
    }
}
