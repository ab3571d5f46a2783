/*
 * Read-only upload reply; path holds the url under which the server stored the photo.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

/**
 * Reply of POST /api/obdsetup/imgupload: the stored photo's url.
 */
public class FileUploadResponse extends BaseResponse {
    private String path;

    public String getPath() {
        return path;
    }
}
