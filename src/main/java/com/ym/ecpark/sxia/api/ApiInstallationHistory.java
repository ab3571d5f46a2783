package com.ym.ecpark.sxia.api;

import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.model.InstallNumByDayBean;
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
    /**
     * Records of one finish day: (userId, day in epoch s, state, esn, pageNum, pageSize, finished
     * flag "Y", date type "1").
     */
    String[] RECORD_LIST_PARAMS = {"account", "createTime", "state", "esn", "pageNum", "pageSize", "finished", "dateType"};
    /**
     * Pending records: (token, installerId, queryType, keyword, pageNum, pageSize, plateNumber,
     * createTime).
     */
    String[] PENDING_LIST_PARAMS = {"token", "installerId", "queryType", "keyword", "pageNum", "pageSize", "plateNumber", "createTime"};

    @POST("/api/record/list")
    Call<InstallationInfoListResponse> getRecordList(@Body String json);

    @GET("/api/record/detail")
    Call<InstallationInfo> getRecordDetail(@Query("id") String id);

    /**
     * Body: JSON with account and createTime (as in historyKeys); empty values mean the logged-in
     * user and all days.
     */
    @POST("/api/record/countByDay")
    Call<InstallNumByDayBean> getInstallNumByDay(@Body String json);
}
