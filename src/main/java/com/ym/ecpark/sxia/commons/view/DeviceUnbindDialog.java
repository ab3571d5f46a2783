/*
 * The constructor fills the title and body by mode, then wires two buttons that both dismiss the
 * container first. Confirm in mode 0 starts ScanActivity for a result; any other mode casts the
 * activity to DeviceUnbindListener and calls it, so such an activity must implement that
 * interface.
 */
package com.ym.ecpark.sxia.commons.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnotro.component.core.DialogComponent;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.mvvm.view.activity.ScanActivity;

/**
 * Confirm dialog of two modes. Mode 0 (vehicle data): unbind the terminal; confirm opens the
 * scanner, whose ESN result (request 9999) the activity sends to the unbind call. Mode 1
 * (install): exit the install; confirm calls the activity, which must implement
 * DeviceUnbindListener and deletes the order.
 */
public class DeviceUnbindDialog extends DialogComponent {
    private View rootView;

    public DeviceUnbindDialog(final Activity activity, final int mode) {
        // rootView is set only in createView and has no initializer, so it is usable here only if
        // the base constructor has already called createView.
        super(activity);
        ((TextView) rootView.findViewById(R.id.unbind_title)).setText(mode == 0 ? "解除绑定" : "退出安装");
        ((TextView) rootView.findViewById(R.id.unbind_content)).setText(mode == 0
                ? "确定解除终端与车辆的绑定？请扫描终端ESN码确认。"
                : "退出后将删除本次安装记录，确定退出安装？");
        rootView.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContainer().dismiss();
            }
        });
        rootView.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before acting, so it is gone when the scanner opens or
                // the listener runs.
                getContainer().dismiss();
                if (mode == 0) {
                    activity.startActivityForResult(new Intent(activity, ScanActivity.class), 9999);
                } else {
                    ((DeviceUnbindListener) activity).onUnbindConfirm();
                }
            }
        });
    }

    @Override
    public View createView(Context context) {
        // Inflated without a parent; createLayoutParams supplies full width and wrapped height.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_device_unbind, null);
        return rootView;
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Implemented by the host activity; the confirm button calls it for every mode other than 0.
     */
    public interface DeviceUnbindListener {
        void onUnbindConfirm();
    }
}
