/*
 * Retrofit calls for an app upgrade check, which posts a JSON string, and an install authorization
 * lookup by esn.
 */
package com.ym.ecpark.sxia.api;

import com.ym.ecpark.sxia.mvvm.model.InstallAuthBean;
import com.ym.ecpark.sxia.mvvm.model.UpdateInfoBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiConfig {
    /**
     * Field names for the upgrade check body; the array itself stays writable.
     */
    String[] checkKeys = {"appVer", "pkgName"};

    @POST("/api/app/upgrade")
    Call<UpdateInfoBean> checkUpgrade(@Body String json);

    @GET("/api/obdsetup/auth")
    Call<InstallAuthBean> getAuth(@Query("esn") String esn);
}
