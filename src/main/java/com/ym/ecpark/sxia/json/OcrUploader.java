/*
 * Uploads a local image file as the multipart part "file" to one of five API endpoints and reports
 * the outcome through an UploadCallback on the main thread. Each upload method checks the path,
 * builds its own Retrofit around the one OkHttpClient this instance creates lazily, and enqueues
 * the call. Every request passes loggingInterceptor. It adds the client headers and the stored
 * token, and logs the URL, the headers without the token, and the reply. It then rebuilds the
 * reply body it consumed. All five methods map replies the same way: a reported success goes to
 * onSuccess, a reported failure goes to onError with the server message, and anything else goes to
 * onError with a generic text.
 */
package com.ym.ecpark.sxia.json;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.api.ApiFile;
import com.ym.ecpark.sxia.util.ResourceStrings;
import com.ym.ecpark.sxia.util.StringUtils;
import com.ym.ecpark.sxia.manager.LoginManager;
import com.ym.ecpark.sxia.mvvm.model.CarNumResponse;
import com.ym.ecpark.sxia.mvvm.model.FileUploadResponse;
import com.ym.ecpark.sxia.mvvm.model.LicenseBackResponse;
import com.ym.ecpark.sxia.mvvm.model.LicenseFontResponse;
import com.ym.ecpark.sxia.mvvm.model.OcrTextResponse;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import logcore.LogManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class OcrUploader {
    /** API base URL; the JVM property sxia.api.url overrides it. */
    private static final String BASE_URL = System.getProperty("sxia.api.url", "https://api.example/");
    public static String userAgent;
    static {
        // Same static setup as HttpClient. It runs before the later declaration of jsonMediaType,
        // which has no initializer and so keeps the parsed value. A throw before the parse leaves
        // userAgent empty and jsonMediaType null.
        try {
            userAgent = "SX/1.5.3" +
                " (Linux; Android " + StringUtils.orEmpty(Build.VERSION.RELEASE) +
                "; " + StringUtils.orEmpty(Build.MODEL) +
                " Build/" + StringUtils.orEmpty(Build.ID) + ")";
            // Header values take printable ASCII only; other device characters become '?'
            userAgent = userAgent.replaceAll("[^\\x20-\\x7e]", "?");
            jsonMediaType = MediaType.parse("application/json;charset=UTF-8");
        } catch (Exception e) {
            userAgent = "";
        }
    }

    /**
     * Fallback content type for rebuilt reply bodies when the server sends none.
     */
    public static MediaType jsonMediaType;
    /**
     * Package-private and held per instance. It is created on the first getHttpClient call, so
     * separate OcrUploader objects hold separate clients.
     */
    OkHttpClient httpClient;
    /**
     * Unlike headerInterceptor in HttpClient, it leaves request bodies as they are, sends no
     * expire time and starts no token refresh. It only adds headers and logs.
     */
    private Interceptor loggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            builder
                    .addHeader("User-Agent", userAgent)
                    .addHeader("yame-source", "sshelper")
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .build();

            //添加token
            String requestToken = LoginManager.getInstance().getToken();
            // Without a stored token, the upload goes out with no token header.
            if (!TextUtils.isEmpty(requestToken)) {
                builder.addHeader("token", requestToken);
            }
            Request request = builder.build();
            StringBuilder logRecord = new StringBuilder();
            if (request.url() != null) {
                logRecord.append("request: url = " + request.url());
                logRecord.append("\n");
            }
            if (request.headers() != null) {
                // The token header is removed from a rebuilt copy that serves only the log. The
                // request that is sent still carries it.
                logRecord.append("headers = " + request.headers().newBuilder().removeAll("token").build());
            }
            // If this throws, for a timeout or a connection failure, the exception leaves the
            // interceptor and no log record is written.
            Response response = chain.proceed(request);
            Response.Builder reBuilder = response.newBuilder();
            //记录
            Response responseCopy = reBuilder.build();
            logRecord.append("response: code = " + responseCopy.code() + " message = " + responseCopy.message());
            logRecord.append("\n");
            if (response.body() != null) {
                try {
                    // responseCopy shares its body with response, and string() reads that body to
                    // the end and closes it. The body must therefore be replaced with one rebuilt
                    // from reString, or Retrofit would get an already consumed body.
                    String reString = responseCopy.body().string();
                    logRecord.append("reString = ");
                    logRecord.append(reString);

                    ResponseBody body = response.body();
                    MediaType contentType = body.contentType();
                    ResponseBody newBody = ResponseBody.create(contentType != null ? contentType : jsonMediaType, reString);
                    reBuilder.body(newBody);
                    response = reBuilder.build();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String logStr = logRecord.toString();
            LogManager.getInstance().info("sxia_http", logStr);
            LogManager.getInstance().dispatch("sxia_http", logStr);
            return response;
        }
    };

    /**
     * Same 30 second timeouts and hostname check as HttpClient, but with loggingInterceptor and no
     * event listener. Connection failures are therefore logged only by the upload callbacks'
     * onFailure.
     */
    public OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .hostnameVerifier(new HttpClient.PlatformHostnameVerifier())
                    .build();
        }
        return httpClient;
    }


    /**
     * 上传行驶证背面
     */
    public void uploadLicenseBack(String filePath, final UploadCallback callback) {
        // An empty path, or a path to a file that does not exist, returns at once without calling
        // the callback, so a caller waiting for onSuccess or onError hears nothing. The same two
        // checks open every upload method here.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        final File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // Sent under the form field name "file", with the file's own name as the filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // A Retrofit is built for each upload; only the OkHttpClient and its interceptor are
        // shared.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(getHttpClient())
                // Replies are handled on the main thread, as Retrofit does by default on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        ApiFile apiFile = retrofit.create(ApiFile.class);
        retrofit2.Call<LicenseBackResponse> call = apiFile.uploadOCRFileForLicenseBack(body);
        // enqueue returns at once, and the outcome reaches the callback later, on the main thread.
        call.enqueue(new retrofit2.Callback<LicenseBackResponse>() {
            @Override
            public void onResponse(retrofit2.Call<LicenseBackResponse> call, retrofit2.Response<LicenseBackResponse> response) {
                // An HTTP error status or an empty parsed body gives the generic error_string
                // text. A parsed body whose isSuccess is false is logged with its result and msg,
                // and its msg is passed on. Only isSuccess true reaches onSuccess, which receives
                // the parsed object itself.
                if (response != null && response.isSuccessful()) {
                    LicenseBackResponse licenseBackResponse = response.body();
                    if (licenseBackResponse != null) {
                        if (licenseBackResponse.isSuccess()) {
                            if (callback != null) {
                                callback.onSuccess(licenseBackResponse);
                            }
                        } else {
                            LogManager.getInstance().error("sxia_track", "RecordInfoActivity uploadFile onResponse " + " result = " + licenseBackResponse.getResult() + " msg = " + licenseBackResponse.getMsg());
                            if (callback != null) {
                                callback.onError(licenseBackResponse.getMsg());
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(ResourceStrings.getInstance().getString(R.string.error_string));
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(ResourceStrings.getInstance().getString(R.string.error_string));
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<LicenseBackResponse> call, Throwable t) {
                // Transport failures and reply conversion errors end here. They are reported with
                // the generic error text, not the exception message, which goes only to the
                // sxia_track log.
                LogManager.getInstance().error("sxia_track", "RecordInfoActivity onFailure t = " + t);
                if (callback != null) {
                    callback.onError(ResourceStrings.getInstance().getString(R.string.error_string));
                }
            }
        });
    }


    /**
     * 上传行驶证正面
     */
    public void uploadLicenseFont(String filePath, final UploadCallback callback) {
        // Same checks, flow and outcome mapping as uploadLicenseBack; only the endpoint and the
        // reply type differ.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        final File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(getHttpClient())
                // Replies are handled on the main thread, as Retrofit does by default on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        ApiFile apiFile = retrofit.create(ApiFile.class);
        retrofit2.Call<LicenseFontResponse> call = apiFile.uploadOCRFileForLicenseFont(body);
        call.enqueue(new retrofit2.Callback<LicenseFontResponse>() {
            @Override
            public void onResponse(retrofit2.Call<LicenseFontResponse> call, retrofit2.Response<LicenseFontResponse> response) {
                if (response != null && response.isSuccessful()) {
                    LicenseFontResponse licenseFontResponse = response.body();
                    if (licenseFontResponse != null) {
                        if (licenseFontResponse.isSuccess()) {
                            if (callback != null) {
                                callback.onSuccess(licenseFontResponse);
                            }
                        } else {
                            LogManager.getInstance().error("sxia_track", "RecordInfoActivity uploadFile onResponse " + " result = " + licenseFontResponse.getResult() + " msg = " + licenseFontResponse.getMsg());
                            if (callback != null) {
                                callback.onError(licenseFontResponse.getMsg());
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(ResourceStrings.getInstance().getString(R.string.error_string));
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(ResourceStrings.getInstance().getString(R.string.error_string));
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<LicenseFontResponse> call, Throwable t) {
                // As in uploadLicenseBack, the exception is logged and the caller gets only the
                // generic text.
                LogManager.getInstance().error("sxia_track", "RecordInfoActivity onFailure t = " + t);
                if (callback != null) {
                    callback.onError(ResourceStrings.getInstance().getString(R.string.error_string));
                }
            }
        });
    }


    /**
     * 上传文字识别
     */
    public void uploadOcrText(String filePath, final UploadCallback callback) {
        // Same flow as uploadLicenseBack, sent to uploadOCRText with the reply parsed as
        // OcrTextResponse.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        final File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(getHttpClient())
                // Replies are handled on the main thread, as Retrofit does by default on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        ApiFile apiFile = retrofit.create(ApiFile.class);
        retrofit2.Call<OcrTextResponse> call = apiFile.uploadOCRText(body);
        call.enqueue(new retrofit2.Callback<OcrTextResponse>() {
            @Override
            public void onResponse(retrofit2.Call<OcrTextResponse> call, retrofit2.Response<OcrTextResponse> response) {
                if (response != null && response.isSuccessful()) {
                    OcrTextResponse ocrTextResponse = response.body();
                    if (ocrTextResponse != null) {
                        if (ocrTextResponse.isSuccess()) {
                            if (callback != null) {
                                callback.onSuccess(ocrTextResponse);
                            }
                        } else {
                            LogManager.getInstance().error("sxia_track", "RecordInfoActivity uploadFile onResponse " + " result = " + ocrTextResponse.getResult() + " msg = " + ocrTextResponse.getMsg());
                            if (callback != null) {
                                callback.onError(ocrTextResponse.getMsg());
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(ResourceStrings.getInstance().getString(R.string.error_string));
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(ResourceStrings.getInstance().getString(R.string.error_string));
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<OcrTextResponse> call, Throwable t) {
                LogManager.getInstance().error("sxia_track", "RecordInfoActivity onFailure t = " + t);
                if (callback != null) {
                    callback.onError(ResourceStrings.getInstance().getString(R.string.error_string));
                }
            }
        });
    }

    /**
     * 上传普通文件
     */
    public void uploadFile(String imgIndex, String id, String filePath, final UploadCallback callback) {
        // Same file checks as the other uploads. It also passes imgIndex and id in a map to
        // uploadOneFile and logs the returned path on success.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        final File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The two keys are fixed, and the values go in as given; a HashMap also accepts null
        // values.
        Map<String, String> params = new HashMap<>();
        params.put("imgIndex", imgIndex);
        params.put("id", id);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(getHttpClient())
                // Replies are handled on the main thread, as Retrofit does by default on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        ApiFile apiFile = retrofit.create(ApiFile.class);
        retrofit2.Call<FileUploadResponse> call = apiFile.uploadOneFile(params, body);
        call.enqueue(new retrofit2.Callback<FileUploadResponse>() {
            @Override
            public void onResponse(retrofit2.Call<FileUploadResponse> call, retrofit2.Response<FileUploadResponse> response) {

                // Same outcome mapping as uploadLicenseBack.
                if (response.isSuccessful()) {
                    FileUploadResponse baseEntity = response.body();
                    if (baseEntity != null) {
                        if (baseEntity.isSuccess()) {
                            // getPath is read only for the log line; the callback still gets the
                            // whole FileUploadResponse.
                            String uploadUrl = baseEntity.getPath();
                            LogManager.getInstance().info("sxia_track", "RecordInfoActivity uploadFile onResponse uploadUrl = " + uploadUrl);
                            if (callback != null) {
                                callback.onSuccess(baseEntity);
                            }
                        } else {
                            LogManager.getInstance().error("sxia_track", "RecordInfoActivity uploadFile onResponse " + " result = " + baseEntity.getResult() + " msg = " + baseEntity.getMsg());
                            if (callback != null) {
                                callback.onError(baseEntity.getMsg());
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(ResourceStrings.getInstance().getString(R.string.error_string));
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(ResourceStrings.getInstance().getString(R.string.error_string));
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<FileUploadResponse> call, Throwable t) {
                LogManager.getInstance().error("sxia_track", "RecordInfoActivity onFailure t = " + t);
                if (callback != null) {
                    callback.onError(ResourceStrings.getInstance().getString(R.string.error_string));
                }
            }
        });
    }

    /**
     * 上传车牌号识别
     */
    public void uploadCarNumber(String filePath, final UploadCallback callback) {
        // Same checks and flow as uploadLicenseBack, sent to uploadOCRFileForCarNo with the reply
        // parsed as CarNumResponse.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        final File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(getHttpClient())
                // Replies are handled on the main thread, as Retrofit does by default on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        ApiFile apiFile = retrofit.create(ApiFile.class);
        retrofit2.Call<CarNumResponse> call = apiFile.uploadOCRFileForCarNo(body);
        call.enqueue(new retrofit2.Callback<CarNumResponse>() {
            @Override
            public void onResponse(retrofit2.Call<CarNumResponse> call, retrofit2.Response<CarNumResponse> response) {
                if (response != null && response.isSuccessful()) {
                    CarNumResponse carNumResponse = response.body();
                    if (carNumResponse != null) {
                        if (carNumResponse.isSuccess()) {
                            if (callback != null) {
                                callback.onSuccess(carNumResponse);
                            }
                        } else {
                            LogManager.getInstance().error("sxia_track", "RecordInfoActivity uploadFile onResponse " + " result = " + carNumResponse.getResult() + " msg = " + carNumResponse.getMsg());
                            if (callback != null) {
                                callback.onError(carNumResponse.getMsg());
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(ResourceStrings.getInstance().getString(R.string.error_string));
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(ResourceStrings.getInstance().getString(R.string.error_string));
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CarNumResponse> call, Throwable t) {
                LogManager.getInstance().error("sxia_track", "RecordInfoActivity onFailure t = " + t);
                if (callback != null) {
                    callback.onError(ResourceStrings.getInstance().getString(R.string.error_string));
                }
            }
        });
    }

    /**
     * Receives the outcome of one upload, on the main thread. The upload methods take it without a
     * type argument, so onSuccess receives whichever reply type the method parsed, for example
     * CarNumResponse from uploadCarNumber; a typed callback must match that type.
     */
    public interface UploadCallback<T> {
        void onSuccess(T result);

        /**
         * Called once per upload that passed the file checks, in place of onSuccess. It gets
         * either the server's msg or the generic error_string text.
         */
        void onError(String errorMsg);
    }
}
