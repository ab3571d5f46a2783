package com.ym.ecpark.sxia.mvvm.viewmodel;

import android.app.Activity;

import com.ym.ecpark.sxia.util.SystemUtils;

/**
 * View model of the scan screen. The scan button toggles the torch; it starts off, as the scan
 * view leaves it.
 */
public class ScanViewModel {
    private final Activity activity;
    private boolean torchOn;

    public ScanViewModel(Activity activity) {
        this.activity = activity;
    }

    public void onScanButtonClick() {
        torchOn = !torchOn;
        SystemUtils.setFlashlight(activity, torchOn);
    }
}
