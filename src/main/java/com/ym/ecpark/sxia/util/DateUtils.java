/*
 * Formats and parses dates with SimpleDateFormat, keeping one non-lenient formatter per thread and
 * switching its pattern on each call. format and parse return null instead of throwing on empty
 * input, a bad pattern or unparseable text.
 */
package com.ym.ecpark.sxia.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 功能描述：日期格式化工具类
 */
public class DateUtils {
  /**
   * The cached formatter is shared by all patterns on a thread, so each getFormat call overwrites
   * the pattern of the instance that earlier callers received.
   */
  private static ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<SimpleDateFormat>();     
    private static final Object formatLock = new Object();
    
    /**
     * 根据给定的格式返回一个SimpleDateFormat,每个线程只创建一次格式化对象
     * 
     * @param format 
     *            日期格式
     */
    public static SimpleDateFormat getFormat(String format) throws RuntimeException { 
         SimpleDateFormat sdf = formatCache.get();     
  
         if (sdf == null) {     
             synchronized (formatLock)  {     
                 if (sdf == null) {     
                   sdf = new SimpleDateFormat(format);     
                   // Non-lenient parsing rejects out-of-range fields, such as day 30 of February,
                   // instead of rolling them over.
                   sdf.setLenient(false);     
                   formatCache.set(sdf);     
                }     
            }     
        }     
         // Reapplied on each call because the cached formatter may hold another pattern. An
         // invalid pattern throws IllegalArgumentException here, which format and parse turn into
         // null.
         sdf.applyPattern(format);
        return sdf;     
    }    
    
    /**
     * 格式化
     */
    public static String formatMillis(long date, String format){
    	return format(new Date(date), format);
    }
    
    /**
     * 格式化
     */
    public static String format(Date date,String format) {
        if(date == null || TextUtils.isEmpty(format)){
        	return null;
        }
        String str = null;
    	try {
            SimpleDateFormat sdf = getFormat(format);
            if (sdf == null) return null;   
            str = sdf.format(date);
        }
        catch (Exception e) { 
        	return null;
        }
        
        return str;
    }
    
    public static Date parse(String date,String format) {
        if(TextUtils.isEmpty(date) || TextUtils.isEmpty(format)){
        	return null;
        }
        Date d = null;
    	try {
            SimpleDateFormat sdf = getFormat(format);
            if (sdf == null) return null;
            d = sdf.parse(date);
        }
        catch (Exception e) {
        }
        
        return d;
    }
    
    /**
     * Uses a new default, lenient formatter rather than the cached one.
     */
    public static String formatDay(Long time) {
        SimpleDateFormat formatDay = new SimpleDateFormat("yyyy-MM-dd");
        return formatDay.format(new Date(time));
    }
    
    /**
     * Returns midnight of the given day in the default time zone, or 0 for null.
     */
    public static long startOfDayMillis(Date date) {
        if (date == null){
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
