/*
 * Wraps a Baidu GeoCoder that turns a LatLng into an address string, and also handles the device
 * unbind request and its dialog. The GeoCoder is created and given its result listener in the
 * constructor. resolveAddress stores the caller's callback in a single field and starts an
 * asynchronous reverse geocode, so when requests overlap every result goes to the most recent
 * callback. release destroys the GeoCoder and finishes the activity, so no lookup may follow it.
 */
package com.ym.ecpark.sxia.mvvm.viewmodel;

import android.app.Activity;
import android.view.Gravity;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ym.ecpark.sxia.api.ApiCarInfo;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;
import com.ym.ecpark.sxia.commons.view.DeviceUnbindDialog;
import com.ym.ecpark.sxia.util.DialogBuilder;
import com.ym.ecpark.sxia.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReverseGeocoder {
    private GeoCoder geoCoder;
    private AddressCallback listener;
    private Activity activity;

    public interface AddressCallback {
        void onAddressResolved(String address);
    }

    public ReverseGeocoder(Activity activity) {
        this.activity = activity;
        initGeoCoder();
    }

    private void initGeoCoder() {
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {}

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if(result != null) {
                    // Any result whose error is not NO_ERROR is dropped, and the callback is never
                    // called.
                    if(result.error == SearchResult.ERRORNO.NO_ERROR) {
                        if (listener != null) listener.onAddressResolved(result.getAddress());
                    }
                }
            }
        });
    }

    public void unbindDevice(String esn) {
        HttpClient.getInstance().createService(ApiCarInfo.class).unbindObd(esn).enqueue(new Callback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Only a successful body closes the activity. A null body or an unsuccessful body
                // both show the failure toast.
                if (response.body() != null && response.body().isSuccess()) {
                    ToastUtils.showToast("解绑成功");
                    activity.finish();
                } else {
                    ToastUtils.showToast("解绑失败");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    public void showUnbindDialog() {
        DeviceUnbindDialog deviceUnbindDialog = new DeviceUnbindDialog(activity, 0);
        DialogBuilder dialogBuilder = DialogBuilder.with(activity);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setContentView(deviceUnbindDialog);
        dialogBuilder.setGravity(Gravity.CENTER_VERTICAL);
        dialogBuilder.build().show();
    }

    public void release() {
        // Destroy comes before finish. After this, geoCoder must not be used again.
        geoCoder.destroy();
        activity.finish();
    }

    public void resolveAddress(LatLng loc, AddressCallback listener) {
        // Replaces any earlier callback. The request asks for page 0 with page size 100.
        this.listener = listener;
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(loc).pageNum(0).pageSize(100));
    }
}
