/*
 * Every method ends in runDelayed, which wraps the task in a Message on one main-looper handler,
 * so the task runs on the main thread after the delay.
 */
package com.ym.ecpark.sxia.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Posts tasks to the main thread. The int argument is the message id (what) the task is sent
 * with.
 */
public class ThreadUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Delay of runDelayed without an explicit delay.
     */
    private static final long DEFAULT_DELAY = 500L;

    public static void runDelayed(int what, Runnable task, long delayMillis) {
        // obtain sets the task as the message's callback, so the handler runs the task directly
        // instead of passing it to handleMessage.
        Message message = Message.obtain(handler, task);
        message.what = what;
        handler.sendMessageDelayed(message, delayMillis);
    }

    public static void runDelayed(int what, Runnable task) {
        runDelayed(what, task, DEFAULT_DELAY);
    }

    /**
     * Posts the task to run next on the main thread, also when called from it.
     */
    public static void runOnUiThread(int what, Runnable task) {
        // A zero delay still queues the message, so the task never runs inline, even when the
        // caller is on the main thread.
        runDelayed(what, task, 0L);
    }

    /**
     * Same as runOnUiThread.
     */
    public static void execute(int what, Runnable task) {
        runOnUiThread(what, task);
    }
}
