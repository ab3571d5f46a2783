/*
 * Wraps one Gson instance that is shared by every call, which Gson's thread safety allows;
 * fromJson turns any parse error into null.
 */
package com.ym.ecpark.sxia.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {
    private static final Gson gson = new Gson();

    /**
     * Serialises with the given declared type.
     */
    public static String toJson(Object object, Type type) {
        return gson.toJson(object, type);
    }

    /**
     * null for empty or unparsable json.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            // A null or empty input also gives null, because Gson itself maps it to null.
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
