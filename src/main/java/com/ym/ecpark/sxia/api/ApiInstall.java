/*
 * Retrofit endpoints for the installation flow: checking a plate number's binding state and a VIN,
 * posting VIN and sensor configuration as JSON strings, binding a vehicle, running the detection
 * step, deleting or continuing an install, and fetching lookup lists such as vehicle brands,
 * classes, use characters, industry uses and regions. The String arrays are ordered field-name
 * lists kept beside these endpoints.
 */
package com.ym.ecpark.sxia.api;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;
import com.ym.ecpark.sxia.mvvm.model.CarBrandInfo;
import com.ym.ecpark.sxia.mvvm.model.EnterpriseCodeInfo;
import com.ym.ecpark.sxia.mvvm.model.IndustryUseBean;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.model.UserCharacterBean;
import com.ym.ecpark.sxia.mvvm.model.VehicleClassInfo;
import com.ym.ecpark.sxia.mvvm.model.address.AddressListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInstall {

    String[] vinKeys = {"esn", "vin"};
    /**
     * This list and probeKeys both carry id, esn and interfaceType; probeKeys adds five probe
     * numbers, probeNo1 to probeNo5.
     */
    String[] oilSenseKeys = {"id", "esn", "interfaceType", "oilTankShape", "oilTankHeight", "oilTankVolume"};
    String[] probeKeys = {"id", "esn", "probeNo1", "probeNo2", "probeNo3", "probeNo4", "probeNo5", "interfaceType"};

    @GET("/api/obdsetup/vehiclebindstate")
    Call<BaseResponse> checkPlateNo(@Query("esn") String esn, @Query("plateNumber") String plateNumber);

    @GET("/api/obdsetup/validatevin")
    Call<BaseResponse> checkVinCode(@Query("vin") String vin);

    @POST("/api/obdsetup/vin")
    Call<BaseResponse> checkVin(@Body String json);

    @POST("/api/obdsetup/oilsenseconf")
    Call<BaseResponse> checkOilsenseconf(@Body String json);

    @POST("/api/obdsetup/tempsenseconf")
    Call<BaseResponse> checkTempsenseconf(@Body String json);

    /**
     * Retrofit leaves out any query parameter whose value is null, so a caller can omit any of
     * these five by passing null.
     */
    @GET("/api/obdsetup/bind")
    Call<InstallationInfo> bindCar(@Query("esn") String esn, @Query("plateNumber") String plateNumber, @Query("ver") String ver, @Query("emissionStage") String emissionStage, @Query("industryUse") String industryUse);

    /**
     * The smoke-sensor flag is a boxed Integer, so null drops it from the URL instead of sending a
     * value.
     */
    @GET("/api/obdsetup/detection")
    Call<InstallationInfo> examine(@Query("esn") String esn, @Query("plateNumber") String plateNumber, @Query("isInstallSmokeSensor") Integer isInstallSmokeSensor);

    /**
     * Deletion is keyed by both the record id and the esn.
     */
    @GET("/api/obdsetup/delete_order")
    Call<BaseResponse> deleteInstall(@Query("id") String id, @Query("esn") String esn);

    /**
     * Sends an esn with an orgId, while getScanEnterpriseCode below resolves a raw scanned code
     * into EnterpriseCodeInfo.
     */
    @GET("/api/obdsetup/continue_install")
    Call<BaseResponse> getScanEnterpriseCodeForInstall(@Query("esn") String esn, @Query("orgId") String orgId);

    @GET("/api/obdsetup/scan_enterprise_code")
    Call<EnterpriseCodeInfo> getScanEnterpriseCode(@Query("code") String code);

    /**
     * The four lookup calls post a caller-built string body and differ only in path and response
     * type.
     */
    @POST("/api/common/findVehicleBrand")
    Call<CarBrandInfo> getCarBrand(@Body String body);

    @POST("/api/common/findVehicleClass")
    Call<VehicleClassInfo> getVehicleClass(@Body String body);

    @POST("/api/common/findUseCharacter")
    Call<UserCharacterBean> getUserCharacter(@Body String body);

    @POST("/api/common/findIndustryUse")
    Call<IndustryUseBean> getIndustryUse(@Body String body);

    /**
     * Declared as a POST with no body or parameters.
     */
    @POST("/api/region/getAllRegion")
    Call<AddressListResponse> getAddress();

}
