/*
 * Read-only token-refresh reply. Both values stay text, so a caller comparing expireTime with the
 * clock must first parse it as a long.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

/**
 * Reply of POST /api/auth/refresh-token: the new token and its expiry (epoch ms as digits).
 */
public class HttpTokenResponse extends BaseResponse {
    private String token;
    private String expireTime;

    public String getToken() {
        return token;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
