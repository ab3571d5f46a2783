/*
 * Parses the string as a long when StringUtils.isNumeric accepts it and returns 0 otherwise, so
 * "1500" gives 1500 and "abc" gives 0.
 */
package com.ym.ecpark.sxia.common.util;

import com.ym.ecpark.sxia.util.StringUtils;

public class TimeUtils {

    /**
     * Epoch milliseconds given as digits (as the server sends expiry times); 0 for anything else.
     */
    public static long parseToMillis(String millis) {
        return StringUtils.isNumeric(millis) ? Long.parseLong(millis) : 0L;
    }
}
