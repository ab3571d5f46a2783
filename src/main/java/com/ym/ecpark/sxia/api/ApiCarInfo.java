/*
 * Retrofit service for installation records of a device identified by its esn: look one up, save a
 * setup or vehicle info, and unbind. The two save calls send a prebuilt JSON string as the body,
 * and each method returns an unexecuted Call.
 */
package com.ym.ecpark.sxia.api;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.model.UploadInstallInfoResponese;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiCarInfo {
    @GET("/api/obdsetup/querybyesn")
    Call<InstallationInfo> getEsnInfo(@Query("esn") String esn);

    @POST("/api/obdsetup/save")
    Call<UploadInstallInfoResponese> setupSave(@Body String json);

    /**
     * Shares the response type of setupSave, so callers read both results the same way.
     */
    @POST("/api/obdsetup/sync_vehicle_info")
    Call<UploadInstallInfoResponese> saveVehicleInfo(@Body String json);

    @GET("/api/obdsetup/unbind")
    Call<BaseResponse> unbindObd(@Query("esn") String esn);

}
