/*
 * Parses the reply envelope with Gson into ApiResponse and creates objects by class name; both
 * methods print the error and return null instead of throwing.
 */
package com.ym.ecpark.sxia.core.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonUtils {

    /**
     * Reads the envelope; text that is not a JSON object gives null.
     */
    public static ApiResponse parseApiResponse(String text) {
        try {
            JsonObject o = JsonParser.parseString(text).getAsJsonObject();
            return new ApiResponse(string(o.get("code")), string(o.get("message")), string(o.get("data")));
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String string(JsonElement e) {
        if (e == null) {
            return null;
        }
        if (e.isJsonNull()) {
            return "null";
        }
        // Example: code 200 and code "200" both give "200", and an object under data gives compact
        // JSON text such as {"id":1}.
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * A new instance through the public no-arg constructor; null on failure.
     */
    public static Object newInstance(String className) {
        try {
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
