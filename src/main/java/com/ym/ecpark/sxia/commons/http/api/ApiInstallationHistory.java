/*
 * Retrofit declarations for installation records: a POST listing call whose JSON body uses the
 * keys in recordListFields, and a GET that fetches one record by its id query parameter.
 */
package com.ym.ecpark.sxia.commons.http.api;

import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfoListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 安装历史
 */
public interface ApiInstallationHistory {

    /**
     * 获取记录列表
     * <p>
     * PARAMS：
     * {
     * "account":"",
     * "createTime":0,
     * "state":0,
     * "plateNumber":"",
     * "pageNum":1,
     * "pageSize":20
     * }
     */
    String[] recordListFields = {"account", "createTime", "state", "plateNumber", "pageNum", "pageSize"};

    /**
     * Callers list the body values in the same order as recordListFields. The list screen always
     * sends pageNum 1 and grows pageSize instead.
     */
    @POST("/api/record/list")
    Call<InstallationInfoListResponse> getRecordList(@Body String requestBody);

    /**
     * 获取记录详情
     */
    String[] recordIdFields = {"id"};

    /**
     * The id goes in the query string rather than in a body.
     */
    @GET("/api/record/detail")
    Call<InstallationInfo> getRecordDetail(@Query("id") String id);
}
