/*
 * Sends the app's JSON API calls through one shared OkHttpClient and turns Retrofit interfaces
 * into services bound to it. Every request passes headerInterceptor. It adds the client headers
 * and the stored token, rewrites any non-empty body as JSON text, and logs the request and the
 * reply. After the reply, it starts a throttled token refresh once the stored expire time has
 * passed. eventListener logs transport failures under the same sxia_http tag. The refresh is
 * itself a call made through createService, so it takes the same interceptor path. A successful
 * refresh updates the saved login model or, when none is stored, sends the user to the login
 * screen.
 */
package com.ym.ecpark.sxia.json;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ym.ecpark.sxia.GlobalApplication;
import com.ym.ecpark.sxia.api.ApiMember;
import com.ym.ecpark.sxia.manager.LoginManager;
import com.ym.ecpark.sxia.util.AppManager;
import com.ym.ecpark.sxia.util.StringUtils;
import com.ym.ecpark.sxia.util.UserManager;
import com.ym.ecpark.sxia.mvvm.model.HttpTokenResponse;
import com.ym.ecpark.sxia.mvvm.model.LoginModel;
import com.ym.ecpark.sxia.mvvm.view.activity.LoginActivity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import logcore.LogManager;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Retrofit;

public class HttpClient {
    /** API base URL; the JVM property sxia.api.url overrides it. */
    private static final String BASE_URL = System.getProperty("sxia.api.url", "https://api.example/");
    public static String userAgent;
    static {
        try {
            // Example: release "12", model "M1" and build "X1" give "SX/1.5.3 (Linux; Android 12;
            // M1 Build/X1)". Each part is read through StringUtils.orEmpty.
            userAgent = "SX/1.5.3 (Linux; Android " + StringUtils.orEmpty(Build.VERSION.RELEASE) + "; " + StringUtils.orEmpty(Build.MODEL) + " Build/" + StringUtils.orEmpty(Build.ID) + ")";
            // Header values take printable ASCII only; other device characters become '?'
            userAgent = userAgent.replaceAll("[^\\x20-\\x7e]", "?");
            jsonMediaType = MediaType.parse("application/json;charset=UTF-8");
        } catch (Exception e) {
            userAgent = "";
        }
    }

    public static final Charset utf8Charset = Charset.forName("UTF-8");

    /**
     * Set by the static block above, not here. It types rewritten request bodies and serves as the
     * fallback type for rebuilt reply bodies.
     */
    public static MediaType jsonMediaType;
    private static HttpClient instance;
    /**
     * Built on the first getHttpClient call and then reused for every service that createService
     * makes.
     */
    private OkHttpClient httpClient;

    /**
     * Application interceptor: it runs once per call and sees the final reply that Retrofit will
     * parse.
     */
    private Interceptor headerInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            //添加http header
            builder.addHeader("User-Agent", userAgent)
                    .addHeader("yame-source", "sshelper")
                    .addHeader("Content-Type", "application/json")
                    .build();


            //添加token
            String requestToken = LoginManager.getInstance().getToken();
            // Token and expire time are read once here and serve both for the headers and for the
            // expiry check after the reply. A refresh that lands during the call therefore does
            // not change this request.
            String expireTime = LoginManager.getInstance().getExpireTime();
            // Empty or null values add no header, so calls made before login go out without the
            // token fields.
            if (!TextUtils.isEmpty(requestToken)) {
                builder.addHeader("token", requestToken);
            }

            if (!TextUtils.isEmpty(expireTime)) {
                builder.addHeader("tokenExpireTime", expireTime);
            }
            Request request = builder.build();

            StringBuilder logRecord = new StringBuilder();
            if (request.url() != null) {
                logRecord.append("request: url = " + request.url());
                logRecord.append("\n");
            }
            logRecord.append("token");
            logRecord.append(" = ");
            // A non-empty token is written as ******, while an empty one is written as it is. The
            // log thus shows whether a token was sent without printing its value.
            logRecord.append(TextUtils.isEmpty(requestToken) ? requestToken : "******");
            logRecord.append("\n");

            //设置 请求的参数
            if (request.body() != null && request.body() instanceof RequestBody) {
                RequestBody oldRequestBody = request.body();
                // 以下的代码只是为了获取请求参数，克隆这个请求体即可。
                Buffer buffer = new Buffer();
                oldRequestBody.writeTo(buffer);
                String parameter = buffer.readString(HttpClient.utf8Charset);
                if (!TextUtils.isEmpty(parameter)) {
                    logRecord.append("parameters = ");
                    logRecord.append(parameter);
                    logRecord.append("\n");
                    RequestBody newRequestBody = RequestBody.create(HttpClient.jsonMediaType, parameter);
                    builder.method(request.method(), newRequestBody);
                }
            }

            Request replaceRequest = builder.build();
            // Headers and body are final before the call moves on to the network.
            Response response = chain.proceed(replaceRequest);
            Response.Builder reBuilder = response.newBuilder();

            //记录
            Response responseCopy = reBuilder.build();

            if (response.headers() != null) {
                // The expire time is taken as milliseconds since the epoch and compared with the
                // clock. Example: a stored "5000" with the clock at 6000 starts refreshToken. A
                // non-numeric or empty value skips the check. The refresh starts after this call
                // already has its reply and does not hold it back.
                if (StringUtils.isNumeric(expireTime)) {
                    long tokenExpireTime = Long.parseLong(expireTime);
                    if (System.currentTimeMillis() > tokenExpireTime) {
                        refreshToken();
                    }
                }
            }

            try {
                logRecord.append("response: code = " + responseCopy.code() + " message = " + responseCopy.message());
                logRecord.append("\n");

                if (response.body() != null) {
                    // string() reads the whole body into memory and closes it. A new body with
                    // that text and the original content type (or jsonMediaType when none is
                    // given) then takes its place, so Retrofit still gets readable content. If
                    // reading throws, the error is added to the log and the reply is returned
                    // without its body being replaced.
                    String reString = responseCopy.body().string();
                    logRecord.append("reString = ");
                    logRecord.append(reString);

                    ResponseBody body = response.body();
                    MediaType contentType = body.contentType();
                    ResponseBody newBody = ResponseBody.create(contentType != null ? contentType : jsonMediaType, reString);
                    reBuilder.body(newBody);
                    response = reBuilder.build();
                }
            } catch (Exception e) {
                e.printStackTrace();
                logRecord.append("response: e = " + e);
                logRecord.append("\n");
            }

            // Each call that gets a reply writes one record under sxia_http, both to the local log
            // and through dispatch.
            String logStr = logRecord.toString();
            LogManager.getInstance().info("sxia_http", logStr);
            LogManager.getInstance().dispatch("sxia_http", logStr);
            return response;
        }
    };
    /**
     * Shared across all calls and threads; refreshToken reads and writes it without locking.
     */
    private static long lastRefreshTime = 0L;

    /**
     * Limits refreshes to one start per 2000 ms. Example: with the last start at 10000 ms, a clock
     * of 11500 ms gives 1500, so nothing happens; at 12000 ms a refresh starts. lastRefreshTime is
     * set before the call is enqueued. If the refresh request itself reaches headerInterceptor's
     * expiry check within 2000 ms, it cannot start a second refresh.
     */
    private void refreshToken() {
        long mils = (System.currentTimeMillis() - lastRefreshTime);
        if (mils >= 2000) {
            lastRefreshTime = System.currentTimeMillis();
            // Runs asynchronously. The result arrives on the main thread through the executor that
            // createService sets.
            HttpClient.getInstance().createService(ApiMember.class).refreshToken().enqueue(new Callback<HttpTokenResponse>() {
                @Override
                public void onResponse(retrofit2.Call<HttpTokenResponse> call, retrofit2.Response<HttpTokenResponse> response) {
                    HttpTokenResponse resultEntity = response.body();
                    // The new login is saved only if the reply succeeded with a token and a numeric
                    // expire time. Otherwise the stored values stay as they were.
                    if (resultEntity != null && resultEntity.isSuccess() && !TextUtils.isEmpty(resultEntity.getToken()) && StringUtils.isNumeric(resultEntity.getExpireTime())) {
                        LoginModel loginModel = UserManager.getInstance().getLoginModel();
                        if (loginModel != null) {
                            loginModel.setExpireTime(resultEntity.getExpireTime());
                            loginModel.setToken(resultEntity.getToken());
                            UserManager.getInstance().saveLoginModel(loginModel);
                        } else {
                            Context context = GlobalApplication.getInstance();
                            if (context != null) {
                                Intent intent = new Intent();
                                intent.setClass(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                AppManager.getInstance().finishAllActivities();
                            }
                        }
                    }
                }

                // Failures are dropped without a retry. Because lastRefreshTime was already set,
                // the next attempt can begin only after 2000 ms.
                @Override
                public void onFailure(retrofit2.Call<HttpTokenResponse> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Logs network failures. Those never reach headerInterceptor's record, because chain.proceed
     * throws before that record is written.
     */
    private EventListener eventListener = new EventListener() {

        private void logFailure(Call call, IOException ioe) {
            // A null call, exception, request or URL means nothing is logged.
            if (call == null || ioe == null || call.request() == null) {
                return;
            }

            Request req = call.request();
            if (req.url() == null) {
                return;
            }

            StringBuilder logRecord = new StringBuilder();
            logRecord.append("request: url = " + req.url());
            logRecord.append("\n");
            // Only form bodies are inspected, and of them only a non-empty field named parameters.
            // Other body types log just the URL and the error message.
            if (req.body() != null && (req.body() instanceof FormBody)) {
                FormBody formBody = (FormBody) req.body();
                int size = formBody.size();
                for (int i = 0; i < size; i++) {
                    String name = formBody.name(i);
                    String value = formBody.value(i);
                    if ("parameters".equals(name) && !TextUtils.isEmpty(value)) {
                        logRecord.append("parameters = ");
                        logRecord.append(value);
                        logRecord.append("\n");
                    }
                }
            }
            logRecord.append("response: ioe = " + ioe.getMessage());
            String logRecordStr = logRecord.toString();//日志记录
            LogManager.getInstance().error("sxia_http", logRecordStr);
            LogManager.getInstance().dispatch("sxia_http", logRecordStr);
        }

        @Override
        public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
            super.connectStart(call, inetSocketAddress, proxy);
        }

        @Override
        public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
            super.connectEnd(call, inetSocketAddress, proxy, protocol);
        }

        // A failed connect attempt and a failed call both write a record, so one call can log more
        // than once, for example when a route fails and the whole call then fails.
        @Override
        public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
            super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
            logFailure(call, ioe);
        }

        @Override
        public void callFailed(Call call, IOException ioe) {
            super.callFailed(call, ioe);
            logFailure(call, ioe);
        }
    };


    private HttpClient() {
    }

    /**
     * Lazy singleton. The second null check inside the lock means two threads that both saw null
     * before locking create only one instance.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * All three timeouts are 30 seconds. Hostnames are checked by PlatformHostnameVerifier, and
     * every call goes through headerInterceptor and eventListener.
     */
    public OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .hostnameVerifier(new HttpClient.PlatformHostnameVerifier())
                    .addInterceptor(headerInterceptor)
                    .eventListener(eventListener)
                    .build();
        }
        return httpClient;
    }

    public <T> T createService(Class<T> service) {
        // A new Retrofit is built on each call, but all of them share the OkHttpClient from
        // getHttpClient, so connections, headers and logging are common. Replies are parsed with
        // Gson, and paths resolve against BASE_URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(getHttpClient())
                // Replies are handled on the main thread, as Retrofit does by default on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(service);
    }




    /**
     * 把参数名和参数值组合成JSON字符串
     */
    public static String buildJsonParams(String[] params, Object... paramValues) {
        String jsonParams;
        try {
            // Pairs params[i] with paramValues[i]. Example: {"a","b"} with (1, "x") gives
            // {"a":1,"b":"x"}. A null array on either side gives "{}", a repeated name keeps the
            // later value, and a null value leaves its name out. Unequal lengths throw
            // IllegalArgumentException out of the method, while a JSONException makes it return
            // null.
            JSONObject json = new JSONObject();
            if (params != null && paramValues != null) {
                if (params.length != paramValues.length) {
                    throw new IllegalArgumentException("params.length must == paramValues.length");
                }
                for (int i = 0, length = params.length; i < length; i++) {
                    json.put(params[i], paramValues[i]);
                }
            }
            jsonParams = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            jsonParams = null;
        }

        return jsonParams;
    }

    /**
     * Passes each check to the platform's default HTTPS hostname verifier, so both clients check
     * hostnames the way HttpsURLConnection does by default.
     */
    public static class PlatformHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
