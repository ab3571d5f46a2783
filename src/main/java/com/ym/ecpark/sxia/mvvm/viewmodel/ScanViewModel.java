/*
 * Forwards torch clicks from the scan screen to its scan view.
 */
package com.ym.ecpark.sxia.mvvm.viewmodel;

import android.app.Activity;

import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.commons.view.ZXingScanView;

/**
 * View model of the scan screen. The title bar's torch button toggles the torch through the scan
 * view, which keeps its state and shows it in its hint.
 */
public class ScanViewModel {
    private final Activity activity;

    public ScanViewModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Looks the view up on every click, so the activity's layout must contain scan_view as a
     * ZXingScanView; otherwise the lookup yields null or the cast fails.
     */
    public void onTorchButtonClick() {
        ((ZXingScanView) activity.findViewById(R.id.scan_view)).toggleTorch();
    }
}
