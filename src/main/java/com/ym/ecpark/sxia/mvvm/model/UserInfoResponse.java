/*
 * Read-only profile reply with the user's display name and service provider, both as text.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

/**
 * Reply of GET /api/personal/detail.
 */
public class UserInfoResponse extends BaseResponse {
    private String name;
    private String serviceProvider;

    public String getName() {
        return name;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }
}
