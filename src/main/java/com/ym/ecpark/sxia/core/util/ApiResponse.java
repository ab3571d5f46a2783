/*
 * Immutable holder of one server reply, filled by JsonUtils.parseApiResponse. All three parts are
 * kept as text, so callers compare code as a string and parse data themselves.
 */
package com.ym.ecpark.sxia.core.util;

/**
 * The server's reply envelope {"code", "message", "data"}; data is kept as raw JSON text.
 */
public class ApiResponse {
    private final String code;
    private final String message;
    private final String data;

    public ApiResponse(String code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * JSON text of data ("null" for a JSON null, the bare text for a string); null when absent.
     */
    public String getData() {
        return data;
    }
}
