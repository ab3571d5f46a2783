/*
 * Immutable carrier of a single count, set once in the constructor and read back through getCount.
 */
package com.ym.ecpark.sxia.mvvm.view.activity.model;

/**
 * EventBus event: the number of pending installs, shown as the badge of the pending tab.
 */
public class CountEvent {
    private final int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
