/*
 * Declares a multipart POST that uploads one file part, with each map entry sent as an extra text
 * part alongside it; the returned Call is not yet executed.
 */
package com.ym.ecpark.sxia.commons.http.api;

import com.ym.ecpark.sxia.mvvm.model.FileUploadResponse;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiFile {

    /**
     * 上传单个文件
     */
    @Multipart
    @POST("/api/obdsetup/imgupload")
    Call<FileUploadResponse> uploadOneFile(@PartMap Map<String, String> requestImage, @Part MultipartBody.Part file);

}
