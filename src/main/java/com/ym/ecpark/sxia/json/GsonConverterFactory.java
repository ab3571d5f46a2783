/*
 * Plugs into Retrofit to turn request objects into UTF-8 JSON bodies and response text into
 * BaseResponse subclasses. A response is first read by JsonUtils.parseApiResponse into an envelope
 * with code, message and data. parseResponse then deserializes the data text into the target class
 * and copies the envelope's status onto the result. Codes "0000" and "9992" mark success, and in
 * the main path "9991" or "9992" also ask LoginManager to redirect to login.
 */
package com.ym.ecpark.sxia.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;
import com.ym.ecpark.sxia.core.util.ApiResponse;
import com.ym.ecpark.sxia.core.util.JsonUtils;
import com.ym.ecpark.sxia.util.StringUtils;
import com.ym.ecpark.sxia.manager.LoginManager;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter} which uses Gson for requests and wraps
 * server responses into {@link BaseResponse} objects.
 */
public class GsonConverterFactory extends Converter.Factory {
    /**
     * Create an instance using a new default {@code Gson} for conversion. Encoding to JSON
     * will use UTF-8.
     */
    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion. Encoding to JSON will use UTF-8.
     */
    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    public GsonConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        return new ResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is looked up once when Retrofit asks for a converter for this parameter
        // type, and that converter reuses it for every call.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestBodyConverter<>(gson, adapter);
    }

    final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Type type;

        ResponseBodyConverter(Gson gson, Type type) {
            this.type = type;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T convert(ResponseBody value) throws IOException {
            // string() reads the whole body into memory. An empty body is passed on as a null
            // envelope, which parseResponse turns into a failed result with the network error
            // message.
            String responseText = value.string();
            if (StringUtils.isEmpty(responseText)) {
                return (T) parseResponse(null, type);
            } else {
                return (T) parseResponse(JsonUtils.parseApiResponse(responseText), type);
            }
        }
    }

    /**
     * targetType must be a plain Class naming a BaseResponse subclass, since every branch casts it
     * to Class and builds instances by name. The result carries the envelope's raw data text as
     * responseResult, its message, and a success flag set from its code.
     */
    private BaseResponse parseResponse(ApiResponse serverResponse, Type targetType) {
        BaseResponse response = null;
        try {
            //Get response with the data field as the standard node
            if (serverResponse != null && StringUtils.isNotEmpty(serverResponse.getData())) {
                // Data that is a JSON array is not deserialized. An empty instance is created and
                // only the status fields below are filled, so callers read the array from
                // responseResult.
                if(serverResponse.getData().startsWith("[")){
                    //A json array starts with '['
                    response = (BaseResponse) JsonUtils.newInstance(((Class<?>) targetType).getName());
                }else if("null".equalsIgnoreCase(serverResponse.getData())){
                    //data is null string -> return an empty object
                    response = (BaseResponse) JsonUtils.newInstance(((Class<?>) targetType).getName());
                    // Success is true only for code "0000" or "9992"; for example "9991" gives
                    // false. This branch returns early with a null result, also stores the code
                    // itself, and does not trigger the login redirect.
                    response.setResponseCode(!"0000".equals(serverResponse.getCode()) && !"9992".equals(serverResponse.getCode())?false:true);
                    response.setResponseResult(null);
                    response.setResponseMessage(serverResponse.getMessage());
                    response.setCode(serverResponse.getCode());
                    return response;
                }else {
                    // fromJson returns null on bad JSON, which sends control to the else branch
                    // below.
                    response = fromJson(serverResponse.getData(), targetType);
                }
            } else {
                response = (BaseResponse) JsonUtils.newInstance(((Class<?>) targetType).getName());
            }
            if (response != null) {
                if (serverResponse != null) {
                    response.setResponseCode(!"0000".equals(serverResponse.getCode()) &&
                                    !"9992".equals(serverResponse.getCode())?false:true);
                    response.setResponseResult(serverResponse.getData());
                    response.setResponseMessage(serverResponse.getMessage());
                    // Both "9991" and "9992" trigger the redirect, so "9992" yields a successful
                    // response and a redirect together.
                    if("9991".equals(serverResponse.getCode()) || "9992".equals(serverResponse.getCode())){
                        LoginManager.getInstance().redirectToLoginIfExpired();
                    }
                } else {
                    // A null envelope means no readable body, so the result is marked failed with
                    // a fixed user-facing network error message.
                    response.setResponseCode(false);
                    response.setResponseMessage("网络不给力，请稍后尝试");
                }
                return response;
            }else{
                //响应对象为空但返回码为0000时，构造一个空的返回对象
                if (serverResponse.getCode().equals("0000")) {
                    // Reached when data could not be deserialized but the code is "0000". An empty
                    // instance is built so the call still reports success with the raw data.
                    response = (BaseResponse) JsonUtils.newInstance(((Class<?>) targetType).getName());
                    response.setResponseCode(!"0000".equals(serverResponse.getCode()) &&
                            !"9992".equals(serverResponse.getCode())?false:true);
                    response.setResponseResult(serverResponse.getData());
                    response.setResponseMessage(serverResponse.getMessage());
                    return response;
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, and control falls through to the fallback
            // below.
            e.printStackTrace();
        }
        // Supplies a result object when parsing failed or no branch returned. This fallback has no
        // status fields set.
        if(response == null){  //定义一个空的返回对象
            response = (BaseResponse) JsonUtils.newInstance(((Class<?>) targetType).getName());
        }
        return response;
    }

    final class RequestBodyConverter<T> implements Converter<T, RequestBody> {
        private final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
        private final Charset charset = Charset.forName("UTF-8");
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        RequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // A String is sent as the raw body without JSON quoting, so callers can pass text that
            // is already JSON.
            if (value instanceof String) {
                return RequestBody.create(mediaType, (String) value);
            }
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), charset);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing the JsonWriter flushes the OutputStreamWriter into the buffer. Reading the
            // buffer before this could miss buffered characters.
            jsonWriter.close();
            return RequestBody.create(mediaType, buffer.readString(charset));
        }
    }

    /**
     * Uses a fresh default Gson rather than the factory's instance. Returns null for empty JSON, a
     * null type or any parse error.
     */
    public static <T> T fromJson(String json, Type classOfT) {
        T t = null;
        if (!TextUtils.isEmpty(json) && classOfT != null) {
            try {
                t = new Gson().fromJson(json, classOfT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t;
    }
}
