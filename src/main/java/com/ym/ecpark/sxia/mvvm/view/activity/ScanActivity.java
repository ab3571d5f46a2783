/*
 * Camera scanner that returns the first decoded code to the activity that started it. The
 * ZXingScanView comes from the data-binding layout in initData. onStart starts the camera and
 * scanning, onStop stops the camera, and onDestroy releases the view. When a code is read, the
 * activity vibrates, puts the text under "result", sets RESULT_OK and finishes.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import androidx.databinding.DataBindingUtil;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.gyf.immersionbar.ImmersionBar;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.binding.ScanToolbarBinding;
import com.ym.ecpark.sxia.commons.view.ZXingScanView;
import com.ym.ecpark.sxia.mvvm.viewmodel.ScanViewModel;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
    /**
     * Null until initData runs, which is why each lifecycle method checks it before use.
     */
    private ZXingScanView scanView;
    private ScanToolbarBinding binding;

    @Override
    protected void onDestroy() {
        if (scanView != null) {
            scanView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every return to the foreground and is paired with stopCamera() in onStop.
        if (scanView != null) {
            scanView.startCamera();
            // BarcodeType.ALL with no hint map accepts every supported format, not only QR codes.
            scanView.setType(BarcodeType.ALL, null);
            scanView.startSpotAndShowRect();
        }
    }

    @Override
    protected void onStop() {
        if (scanView != null) {
            scanView.stopCamera();
        }
        super.onStop();
    }

    @Override
    protected void initData() {
        initImmersionBar();
        binding.setScanViewModel(new ScanViewModel(this));
        scanView = binding.scanView;
        scanView.setDelegate(this);
    }

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // titleBar offsets the toolbar by the status-bar height so the status bar does not cover
        // it.
        immersionBar.titleBar(R.id.rl_toolbar);
        immersionBar.init();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }


    /**
     * 震动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds; the system Vibrator needs the VIBRATE permission.
        vibrator.vibrate(200);
    }
}
