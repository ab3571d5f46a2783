/*
 * Wires DeviceDetailFragment's view fields and its refresh button. The constructor finds each
 * required view by id and attaches a debouncing click listener to tv_refresh that forwards to
 * onClick. unbind may run only once; it clears the fields and detaches the listener.
 */
package com.ym.ecpark.sxia.mvvm.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.ecpark.sxia.R;

public class DeviceDetailFragment_ViewBinding implements Unbinder {
    private DeviceDetailFragment target;

    /**
     * Kept so unbind can remove the listener this binding installed.
     */
    private View refreshView;

    public DeviceDetailFragment_ViewBinding(final DeviceDetailFragment target, View source) {
        this.target = target;

        target.mObdVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_obd_version, "field 'mObdVersionTv'", TextView.class);
        target.mObdVersionStateTv = Utils.findRequiredViewAsType(source, R.id.tv_obd_version_state, "field 'mObdVersionStateTv'", TextView.class);
        target.mObdProtocolTv = Utils.findRequiredViewAsType(source, R.id.tv_obd_protocol, "field 'mObdProtocolTv'", TextView.class);
        target.mObdFaultNumTv = Utils.findRequiredViewAsType(source, R.id.tv_obd_fault_num, "field 'mObdFaultNumTv'", TextView.class);
        target.mFmDeviceDetailModel1 = Utils.findRequiredViewAsType(source, R.id.fm_device_detail_model_1, "field 'mFmDeviceDetailModel1'", RelativeLayout.class);
        target.mFmDeviceDetailModel2 = Utils.findRequiredViewAsType(source, R.id.fm_device_detail_model_2, "field 'mFmDeviceDetailModel2'", LinearLayout.class);
        View view;
        // This is a required lookup, so a layout without tv_refresh fails at bind time with a
        // message naming onClick.
        view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
        refreshView = view;
        // DebouncingOnClickListener ignores further clicks until the next frame after a handled
        // one, so a quick double tap starts one refresh rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so the anonymous listener can capture it and forward the click.
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceDetailFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mObdVersionTv = null;
        target.mObdVersionStateTv = null;
        target.mObdProtocolTv = null;
        target.mObdFaultNumTv = null;
        target.mFmDeviceDetailModel1 = null;
        target.mFmDeviceDetailModel2 = null;

        // Removing the listener stops the view holding a reference back to the fragment through
        // the captured target.
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
