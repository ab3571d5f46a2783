/*
 * Retrofit endpoints for authentication and account data: login with a JSON body, permission
 * lookup, token refresh, user detail by account, logout and password change. Permissions, refresh
 * and logout take no parameters.
 */
package com.ym.ecpark.sxia.api;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;
import com.ym.ecpark.sxia.mvvm.model.HttpTokenResponse;
import com.ym.ecpark.sxia.mvvm.model.LoginModel;
import com.ym.ecpark.sxia.mvvm.model.UserInfoResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiMember {

    String[] loginKeys = {"account", "password", "kaptcha", "skipKaptcha"};
    String[] passwordKeys = {"memberId", "oldPassword", "newPassword"};

    @POST("/api/auth/login")
    Call<LoginModel> login(@Body String json);

    @POST("/api/auth/permissions")
    Call<BaseResponse> getPermissions();

    @POST("/api/auth/refresh-token")
    Call<HttpTokenResponse> refreshToken();

    @GET("/api/personal/detail")
    Call<UserInfoResponse> getUserInfo(@Query("account") String account);

    @POST("/api/auth/logout")
    Call<BaseResponse> logout();

    /**
     * Unlike the other paths this one starts with /oba3; because every path here begins with a
     * slash, Retrofit resolves each from the host root of the base URL.
     */
    @POST("/oba3/api/member/change-pwd")
    Call<BaseResponse> editPassword(@Body String json);
}
