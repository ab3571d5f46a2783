/*
 * Read-only result of an enterprise-code scan: the organisation's id and name. There are no
 * setters, so the values come only from the parsed reply.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

/**
 * Reply of GET /api/obdsetup/scan_enterprise_code: the organisation a scanned code names.
 */
public class EnterpriseCodeInfo extends BaseResponse {
    private String id;
    private String orgName;

    public String getId() {
        return id;
    }

    public String getOrgName() {
        return orgName;
    }
}
