/*
 * Keeps at most one toast alive, in a static field that show writes only on the main thread. A
 * call from a background thread reposts itself to the main looper; on the main thread the previous
 * toast is cancelled before the new one is made. show(int) and the message helpers all funnel into
 * show(String).
 */
package com.ym.ecpark.sxia.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ym.ecpark.sxia.GlobalApplication;

/**
 * Short toasts on the application context; calls from other threads are posted to the main thread.
 * A new toast replaces the one still showing.
 */
public class ToastUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast;

    /**
     * Empty or null text shows nothing.
     */
    public static void show(final String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        // Toast creation needs a looper, and reposting also confines the static field to the main
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        // Cancelling first makes a quick second call replace the first toast instead of queuing
        // behind it.
        cancel();
        toast = Toast.makeText(GlobalApplication.getInstance(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(int resId) {
        // The id is resolved before the empty check, so a resource that resolves to "" shows
        // nothing.
        show(GlobalApplication.getInstance().getString(resId));
    }

    /**
     * Same as show(String).
     */
    public static void showToast(String text) {
        show(text);
    }

    /**
     * For a reply without a body.
     */
    public static void showDefaultError() {
        show("服务器开小差了，请稍后重试");
    }

    public static void showNetworkError() {
        show("网络不给力，请稍后再试");
    }

    /**
     * For a request that failed on the server side.
     */
    public static void showRequestError() {
        show("请求失败，请稍后重试");
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
