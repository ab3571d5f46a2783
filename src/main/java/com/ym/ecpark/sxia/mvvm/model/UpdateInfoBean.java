/*
 * Read-only upgrade-check reply. The three flags are ints tested against 1, so any other value,
 * including 0 when a key is missing, reads as no.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

/**
 * Reply of POST /api/app/upgrade. isNew 1 = a newer version exists; updateType 1 = forced;
 * downloadType 1 = app store, otherwise downLoadUrl in a browser.
 */
public class UpdateInfoBean extends BaseResponse {
    private int isNew;
    private int updateType;
    private String content;
    private int downloadType;
    private String downLoadUrl;

    public int getIsNew() {
        return isNew;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getContent() {
        return content;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public String getDownLoadUrl() {
        // Only used when downloadType is not 1.
        return downLoadUrl;
    }
}
