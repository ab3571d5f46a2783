/*
 * One shared Handler on the main looper backs every TaskHandle, so every task runs on the main
 * thread. A handle takes a period, a tag, a task and an optional immediate first run; start() then
 * posts its tick, which runs the task and posts itself again one period later until cancel()
 * removes it.
 */
package com.ym.ecpark.sxia.commons.timer.handler;

import android.os.Handler;
import android.os.Looper;

import com.ym.ecpark.sxia.functional.ThrowingRunnable;

import java.util.concurrent.TimeUnit;

import util.Logger;

/**
 * Repeating tasks on the main thread's Handler.
 */
public class HandlerTaskTimer {
    private static final HandlerTaskTimer INSTANCE = new HandlerTaskTimer();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static HandlerTaskTimer getInstance() {
        return INSTANCE;
    }

    public TaskHandle createTask() {
        return new TaskHandle();
    }

    /**
     * One task: runs every period from start() until cancel(). A failing run is logged under the
     * tag and the next one still comes.
     */
    public class TaskHandle {
        private long periodMillis;
        private boolean immediately;
        private String tag;
        private ThrowingRunnable task;
        /**
         * One Runnable instance per handle, so removeCallbacks in start and cancel finds exactly
         * this handle's pending tick.
         */
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Exception e) {
                    Logger.error(tag, "task failed: " + e);
                }
                // The tick is posted again even after an exception, and because posting follows
                // the run, runs are spaced by the run time plus the period.
                handler.postDelayed(this, periodMillis);
            }
        };

        public void setPeriod(long period, TimeUnit unit) {
            // A period of 0 makes the tick post itself again with no delay.
            periodMillis = unit.toMillis(period);
        }

        /** The first run comes at start() rather than one period later. */
        public void runImmediately() {
            immediately = true;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTask(ThrowingRunnable task) {
            this.task = task;
        }

        public void start() {
            // Removing first keeps a repeated start() from creating a second chain of ticks.
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, immediately ? 0 : periodMillis);
        }

        public void cancel() {
            handler.removeCallbacks(tick);
        }
    }
}
