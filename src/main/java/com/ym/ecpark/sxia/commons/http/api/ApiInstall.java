/*
 * Retrofit declarations for the installation workflow: binding an ESN to a plate, running
 * detection, validating plate, VIN and sensor settings, and deleting an order, plus key lists for
 * request bodies. GET methods send their arguments as query parameters, and POST methods take a
 * String body the caller builds beforehand.
 */
package com.ym.ecpark.sxia.commons.http.api;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit drops a query parameter whose argument is null, so passing null for version or
 * isInstallSmokeSensor leaves it out of the URL rather than sending an empty value.
 */
public interface ApiInstall {

    /**
     * 绑车
     */
    @GET("/api/obdsetup/bind")
    Call<InstallationInfo> bindCar(@Query("esn") String esn,@Query("plateNumber") String plateNumber,
                                    @Query("ver") String version);

    /**
     * 检测
     */
    @GET("/api/obdsetup/detection")
    Call<InstallationInfo> examine(@Query("esn") String esn, @Query("plateNumber") String plateNumber,
                                   @Query("isInstallSmokeSensor") Integer isInstallSmokeSensor);

    /**
     * VIN码（或车牌号）验证
     */
    @GET("/api/obdsetup/vehiclebindstate")
    Call<BaseResponse> checkPlateNo(@Query("esn") String esn, @Query("plateNumber") String plateNumber);

    /**
     * VIN码校验（前后两次输入）验证
     */
    @POST("/api/obdsetup/vin")
    Call<BaseResponse> checkVin(@Body String body);

    /**
     * 油量传感器接口验证
     */
    @POST("/api/obdsetup/oilsenseconf")
    Call<BaseResponse> checkOilsenseconf(@Body String body);

    /**
     * 烟雾传感器和温度传感器接口验证
     */
    @POST("/api/obdsetup/tempsenseconf")
    Call<BaseResponse> checkEmpsenseconf(@Body String body);

    /**
     * 删除安装单
     */
    @GET("/api/obdsetup/delete_order")
    Call<BaseResponse> deleteInstall(@Query("id") String id, @Query("esn") String esn);

    /**
     * VIN码验证接口
     */
    @GET("/api/obdsetup/validatevin")
    Call<BaseResponse> checkVinCode(@Query("vin") String vin);

    /**
     * Interface fields are implicitly public static final, so these key arrays are shared
     * constants read as ApiInstall.ESN_VIN_FIELDS and so on.
     */
    String[] ESN_VIN_FIELDS = {"esn", "vin"};

    /**
     * 油量传感器接口验证
     */
    String[] OIL_TANK_FIELDS = {"esn", "interfaceType","oilTankShape", "oilTankHeight", "oilTankVolume"};

    /**
     * 烟雾传感器和温度传感器接口验证
     */
    String[] PROBE_FIELDS = {"esn", "probeNo1", "probeNo2", "probeNo3", "probeNo4", "probeNo5", "interfaceType"};
}
