/*
 * Keeps a process-wide stack of open activities that callers register and unregister, so all of
 * them can be finished at once. It also holds a separate reference to the home activity.
 */
package com.ym.ecpark.sxia.util;

import android.app.Activity;

import com.ym.ecpark.sxia.mvvm.view.activity.HomeActivity;

import java.util.Stack;

/**
 * 功能描述：Activity堆栈管理类
 */
public class AppManager {

    /**
     * Static and created lazily by the first addActivity call, so it stays null until then.
     */
    private static Stack<Activity> activityStack;

    private static AppManager instance;

    private HomeActivity homeActivity;

    private AppManager() {
    }

    /**
     * 单例模式
     *
     * @return instance
     */
    public static AppManager getInstance() {

        if (instance == null) {
            instance = new AppManager();
        }

        return instance;
    }

    /**
     * 添加指定的Activity到堆栈
     *
     * @param activity 指定的Activity
     */
    public void addActivity(Activity activity) {

        if (activityStack == null) {
            activityStack = new Stack<>();
        }

        activityStack.add(activity);
    }

    /**
     * 从堆栈中移除指定的Activity
     *
     * @param activity 指定的Activity
     */
    public void removeActivity(Activity activity) {

        if (activityStack != null && !activityStack.isEmpty()) {

            // Removes the first matching entry; nothing happens if the activity is not in the
            // stack.
            activityStack.remove(activity);
        }
    }

    public HomeActivity getHomeActivity() {
        return homeActivity;
    }

    /**
     * 关闭所有Activity
     */
    public void finishAllActivities(){

        try {
            // finish() only asks each activity to close. The stack is then cleared directly rather
            // than waiting for removeActivity calls.
            for (int i = 0; i < activityStack.size(); i ++) {
                if (activityStack.get(i) != null) {
                    activityStack.get(i).finish();
                }
            }
            activityStack.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setHomeActivity(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }
}
