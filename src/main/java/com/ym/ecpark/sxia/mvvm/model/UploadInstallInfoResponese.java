/*
 * Read-only save reply; InstallActivity copies version into the record only when it is non-empty.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

/**
 * Reply of POST /api/obdsetup/save and sync_vehicle_info: the record's new version.
 */
public class UploadInstallInfoResponese extends BaseResponse {
    private String version;

    public String getVersion() {
        return version;
    }
}
