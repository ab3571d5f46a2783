/*
 * Formats dates with one SimpleDateFormat kept per thread, since that class must not be shared
 * across threads. The cached instance is re-pointed at each requested pattern, so one object
 * serves both the date and time patterns. format returns null instead of throwing for a null date,
 * an empty pattern or any formatting error, leaving fallbacks to callers.
 */
package util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    private static ThreadLocal<SimpleDateFormat> cache = new ThreadLocal<>();
    private static final Object lock = new Object();

    public static SimpleDateFormat getFormat(String pattern) throws RuntimeException {
        SimpleDateFormat formatter = cache.get();
        if (null == formatter) {
            synchronized (lock) {
                if (null == formatter) {
                    formatter = new SimpleDateFormat(pattern);
                    formatter.setLenient(false);
                    cache.set(formatter);
                }
            }
        }
        formatter.applyPattern(pattern);
        return formatter;
    }

    public static String format(Date date, String pattern) {
        if (date == null || TextUtils.isEmpty(pattern)) {
            return null;
        }

        try {
            SimpleDateFormat format = DateFormatter.getFormat(pattern);
            if (format == null) {
                return null;
            }

            return format.format(date);
        } catch (Exception ex) {
            return null;
        }
    }
}
