/*
 * Multipart upload endpoints: four send a single image part for server-side recognition of text, a
 * plate number, or a license's front or back, and one uploads a file together with extra form
 * fields. Callers build each MultipartBody.Part themselves.
 */
package com.ym.ecpark.sxia.api;

import com.ym.ecpark.sxia.mvvm.model.CarNumResponse;
import com.ym.ecpark.sxia.mvvm.model.FileUploadResponse;
import com.ym.ecpark.sxia.mvvm.model.LicenseBackResponse;
import com.ym.ecpark.sxia.mvvm.model.LicenseFontResponse;
import com.ym.ecpark.sxia.mvvm.model.OcrTextResponse;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiFile {
    @Multipart
    @POST("/api/indentify/text")
    Call<OcrTextResponse> uploadOCRText(@Part MultipartBody.Part file);

    @Multipart
    @POST("/api/indentify/plate_number")
    Call<CarNumResponse> uploadOCRFileForCarNo(@Part MultipartBody.Part file);

    @Multipart
    @POST("/api/indentify/license_front")
    Call<LicenseFontResponse> uploadOCRFileForLicenseFont(@Part MultipartBody.Part file);

    @Multipart
    @POST("/api/indentify/license_back")
    Call<LicenseBackResponse> uploadOCRFileForLicenseBack(@Part MultipartBody.Part file);

    /**
     * Retrofit turns each map entry into its own form-data part named by the key, sent alongside
     * the file part.
     */
    @Multipart
    @POST("/api/obdsetup/imgupload")
    Call<FileUploadResponse> uploadOneFile(@PartMap Map<String, String> params, @Part MultipartBody.Part file);
}
