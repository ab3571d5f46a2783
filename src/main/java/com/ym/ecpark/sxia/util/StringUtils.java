/*
 * Null-tolerant text checks built on TextUtils.
 */
package com.ym.ecpark.sxia.util;

import android.text.TextUtils;

public class StringUtils {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * "" for null, otherwise the text itself.
     */
    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * True for a non-empty string of ASCII digits only.
     */
    public static boolean isNumeric(String text) {
        // matches requires the whole string to fit the pattern: "007" gives true, while "-1",
        // "1.5" and "" give false.
        return text != null && text.matches("[0-9]+");
    }
}
