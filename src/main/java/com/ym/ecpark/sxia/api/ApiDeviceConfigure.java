/*
 * Retrofit endpoints for managing a device by esn: starting a firmware upgrade and checking its
 * status, reading and clearing fault codes, and reading or writing configuration. Most take the
 * esn as a query parameter; the configuration rule lookup and the configuration write instead post
 * a prebuilt JSON string. Each method returns a Call that the caller must execute or enqueue.
 */
package com.ym.ecpark.sxia.api;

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
 * detectUpStatus is the separate call for learning the state of an upgrade started with
 * upgradeObd, and both return only the shared BaseResponse.
 */
public interface ApiDeviceConfigure {

    //更新ODB
    @GET("/api/obdsetup/obdupgrade")
    Call<BaseResponse> upgradeObd(@Query("esn") String esn);

    //检测更新ODB的状态
    @GET("/api/obdsetup/detect_up_status")
    Call<BaseResponse> detectUpStatus(@Query("esn") String esn);

    //查看ODB配置信息
    @GET("/api/obdsetup/obd_conf_info")
    Call<SetObdConfResponse> obdConfInfo(@Query("esn") String esn);

    //故障码清除接口
    @GET("/api/obdsetup/clearfaults")
    Call<BaseResponse> clearfaults(@Query("esn") String esn);

    //故障码查询接口
    @GET("/api/obdsetup/faults")
    Call<FaultCodeResponse> obdFaults(@Query("esn") String esn);

    //获取ODB配置详情
    @GET("/api/obdsetup/obd_conf_detail")
    Call<ObdConfDetailResponse> getObdConfDetail(@Query("esn") String esn);

    //获取配置数据
    @POST("/api/obdsetup/obd_conf_item_rule")
    Call<ObdConfRuleResponse> obdConfRule(@Body String json);

    //写入ODB配置
    @POST("/api/obdsetup/obdconf")
    Call<BaseResponse> writeObdConf(@Body String json);

}
