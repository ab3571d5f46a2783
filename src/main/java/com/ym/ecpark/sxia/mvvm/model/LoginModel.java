/*
 * Login reply kept as the stored session. userId and account are read-only, while token and
 * expireTime have setters and are the only fields that can change after login.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

/**
 * Reply of POST /api/auth/login, also the stored login (UserManager). expireTime is epoch ms
 * as digits.
 */
public class LoginModel extends BaseResponse {
    private String userId;
    private String account;
    private String token;
    private String expireTime;

    public String getUserId() {
        return userId;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Stored as given; nothing here checks that the text is digits.
     */
    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
