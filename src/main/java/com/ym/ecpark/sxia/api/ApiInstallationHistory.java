package com.ym.ecpark.sxia.api;

import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfoListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInstallationHistory {
    /**
     * Shared static key list; it ends with the paging fields pageNum and pageSize.
     */
    String[] historyKeys = {"account", "createTime", "state", "plateNumber", "pageNum", "pageSize"};

    @POST("/api/record/list")
    Call<InstallationInfoListResponse> getRecordList(@Body String json);

    @GET("/api/record/detail")
    Call<InstallationInfo> getRecordDetail(@Query("id") String id);
}
