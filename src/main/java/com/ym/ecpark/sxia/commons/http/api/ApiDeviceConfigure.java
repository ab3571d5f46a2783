/*
 * Retrofit declarations for remote device maintenance: firmware upgrade and its status check,
 * writing and reading configuration, running a configuration rule, and reading or clearing fault
 * codes. Each method returns an unsent Call that the caller must execute or enqueue.
 */
package com.ym.ecpark.sxia.commons.http.api;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;
import com.ym.ecpark.sxia.mvvm.model.FaultCodeResponse;
import com.ym.ecpark.sxia.mvvm.model.ObdConfDetailResponse;
import com.ym.ecpark.sxia.mvvm.model.ObdConfRuleResponse;
import com.ym.ecpark.sxia.mvvm.model.SetObdConfResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every GET here identifies the device only through the esn query parameter, while the two POSTs
 * take a request body the caller has already turned into a String.
 */
public interface ApiDeviceConfigure {

    /**
     * OBD升级
     */
    @GET("/api/obdsetup/obdupgrade")
    Call<BaseResponse> upgradeObd(@Query("esn") String esn);

    /**
     * 配置OBD
     */
    @POST("/api/obdsetup/obdconf")
    Call<BaseResponse> writeObdConf(@Body String body);

    /**
     * 获取故障码
     */
    @GET("/api/obdsetup/faults")
    Call<FaultCodeResponse> obdFaults(@Query("esn") String esn);

    /**
     * 获取升级状态
     */
    @GET("/api/obdsetup/detect_up_status")
    Call<BaseResponse> detectUpStatus(@Query("esn") String esn);

    /**
     * 进入读取obd配置页面的接口
     */
    @GET("/api/obdsetup/obd_conf_info")
    Call<SetObdConfResponse> obdConfInfo(@Query("esn") String esn);

    /**
     * 执行规则的接口
     */
    @POST("/api/obdsetup/obd_conf_item_rule")
    Call<ObdConfRuleResponse> obdConfRule(@Body String body);

    /**
     * 获取OBD配置详情
     */
    @GET("/api/obdsetup/obd_conf_detail")
    Call<ObdConfDetailResponse> getObdConfDetail(@Query("esn") String esn);

    /**
     * 清除故障码
     */
    @GET("/api/obdsetup/clearfaults")
    Call<BaseResponse> clearfaults(@Query("esn") String esn);
}
