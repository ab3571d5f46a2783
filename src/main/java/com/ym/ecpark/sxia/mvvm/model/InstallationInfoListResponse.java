/*
 * One read-only page of install records, with the overall count and whether another page follows;
 * list stays null if the reply omits it.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

import java.util.List;

/**
 * One page of install records (POST /api/record/list).
 */
public class InstallationInfoListResponse extends BaseResponse {
    private List<InstallationInfo> list;
    private int total;
    private boolean hasNextPage;

    public List<InstallationInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
