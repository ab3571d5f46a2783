/*
 * Binds a fragment's layout views to fields of InstallationHistoryFragment and routes clicks on
 * three of them to its onClick method. The constructor looks up each view by id under the source
 * view, casts it to its expected type, and stores it on the target. A missing id makes the lookup
 * throw, so the layout must contain all six ids. The clickable views are also kept in this object
 * so unbind can detach their listeners. unbind clears everything and may run only once.
 */
package com.ym.ecpark.sxia.mvvm.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.ecpark.sxia.R;

public class InstallationHistoryFragment_ViewBinding implements Unbinder {
    private InstallationHistoryFragment target;

    /**
     * These references exist only so unbind can remove the click listeners. tvSearch has no field
     * on the target, so tvSearchView is its only reference.
     */
    private View tvDateSelectView;
    private View tvResultSelectView;
    private View tvSearchView;

    @UiThread
    public InstallationHistoryFragment_ViewBinding(final InstallationHistoryFragment target, View source) {
        this.target = target;

        View view;
        target.rvInstallationHistory = Utils.findRequiredViewAsType(source, R.id.rvInstallationHistory, "field 'rvInstallationHistory'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tvDateSelect, "field 'tvDateSelect' and method 'onClick'");
        target.tvDateSelect = Utils.castView(view, R.id.tvDateSelect, "field 'tvDateSelect'", TextView.class);
        tvDateSelectView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to onClick. The same
        // view instance is passed on, so onClick must tell the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvResultSelect, "field 'tvResultSelect' and method 'onClick'");
        target.tvResultSelect = Utils.castView(view, R.id.tvResultSelect, "field 'tvResultSelect'", TextView.class);
        tvResultSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etInputPlateNumber = Utils.findRequiredViewAsType(source, R.id.etInputPlateNumber, "field 'etInputPlateNumber'", EditText.class);
        // Only the click is bound here, so the view is found without a cast or a target field.
        view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onClick'");
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InstallationHistoryFragment target = this.target;
        // Target is nulled right after this check, so a second unbind call fails here instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvInstallationHistory = null;
        target.swipeRefreshLayout = null;
        target.tvDateSelect = null;
        target.tvResultSelect = null;
        target.etInputPlateNumber = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the fragment.
        tvDateSelectView.setOnClickListener(null);
        tvDateSelectView = null;
        tvResultSelectView.setOnClickListener(null);
        tvResultSelectView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
