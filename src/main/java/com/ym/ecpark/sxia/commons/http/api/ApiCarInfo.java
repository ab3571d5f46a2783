/*
 * Retrofit declarations for one device's installation record, keyed by ESN: saving it, unbinding
 * the device, fetching it and syncing vehicle details. Each method only builds a Call, and nothing
 * is sent until the caller executes or enqueues it.
 */
package com.ym.ecpark.sxia.commons.http.api;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.model.UploadInstallInfoResponese;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiCarInfo {

    /**
     * 保存安装信息
     */
    @POST("/api/obdsetup/save")
    Call<UploadInstallInfoResponese> setupSave(@Body String body);

    /**
     * 解绑OBD
     */
    @GET("/api/obdsetup/unbind")
    Call<BaseResponse> unbindObd(@Query("esn") String esn);

    @GET("/api/obdsetup/querybyesn")
    Call<InstallationInfo> getEsnInfo(@Query("esn") String esn);

    @POST("/api/obdsetup/sync_vehicle_info")
    Call<BaseResponse> saveVehicleInfo(@Body String body);

}
