/*
 * Retrofit declarations for account actions: login, logout, token refresh, user details, password
 * change and permission lookup, plus the body key lists for login and password change. Logout,
 * refresh and permissions send no parameters at all, and only the password path carries the extra
 * /oba3 prefix.
 */
package com.ym.ecpark.sxia.commons.http.api;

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

    /**
     * 登录
     * key:account, password, kaptcha, skipKaptcha
     */
    @POST("/api/auth/login")
    Call<LoginModel> login(@Body String body);

    /**
     * 登出
     */
    @POST("/api/auth/logout")
    Call<BaseResponse> logout();

    /**
     * 更新token
     */
    @POST("/api/auth/refresh-token")
    Call<HttpTokenResponse> refreshToken();

    /**
     * 用户详情
     */
    @GET("/api/personal/detail")
    Call<UserInfoResponse> getUserInfo(@Query("account") String account);

    /**
     * 修改用户密码
     * key: memberId, oldPassword, newPassword
     */
    @POST("/oba3/api/member/change-pwd")
    Call<BaseResponse> editPassword(@Body String body);

    /**
     * 获取权限
     */
    @POST("/api/auth/permissions")
    Call<BaseResponse> getPermissions();

    /**
     * Implicitly public static final, so callers reach it as ApiMember.LOGIN_FIELDS without an
     * instance.
     */
    String[] LOGIN_FIELDS = {"account", "password", "kaptcha", "skipKaptcha"};

    /**
     * 修改用户密码
     * key: memberId, oldPassword, newPassword
     */
    String[] CHANGE_PASSWORD_FIELDS = {"memberId", "oldPassword", "newPassword"};
}
