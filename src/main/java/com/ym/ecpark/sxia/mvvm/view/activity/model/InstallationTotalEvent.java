/*
 * Immutable event carrying one total, exposed as a public final field instead of through a getter.
 */
package com.ym.ecpark.sxia.mvvm.view.activity.model;

/**
 * EventBus event: the total number of installation records of a statistics day.
 */
public class InstallationTotalEvent {
    public final int total;

    public InstallationTotalEvent(int total) {
        this.total = total;
    }
}
