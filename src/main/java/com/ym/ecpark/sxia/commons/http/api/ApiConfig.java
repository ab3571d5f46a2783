/*
 * Retrofit declarations for two calls: a GET that fetches an install authorization for a device
 * ESN, and a POST upgrade check whose body is a JSON object keyed by appInfoKeys.
 */
package com.ym.ecpark.sxia.commons.http.api;

import com.ym.ecpark.sxia.mvvm.model.InstallAuthBean;
import com.ym.ecpark.sxia.mvvm.model.UpdateInfoBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 请求相关
 */
public interface ApiConfig {

    /**
     * 获取安装授权码
     *
     * @param esn 设备编码
     */
    @GET("/api/obdsetup/auth")
    Call<InstallAuthBean> getAuth(@Query("esn") String esn);

    /**
     * app升级
     * <p>
     * PARAM:
     * {"appVer":"", "pkgName":""}
     */
    String[] appInfoKeys = {"appVer", "pkgName"};

    /**
     * The body is passed as an already-built String rather than as an object.
     */
    @POST("/api/app/upgrade")
    Call<UpdateInfoBean> checkUpgrade(@Body String requestBody);
}
