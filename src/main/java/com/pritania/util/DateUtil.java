/*
 * Formats dates with a caller-given pattern in the China locale, optionally after shifting the
 * date back a number of days.
 */
package com.pritania.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtil {

    public static String format(String pattern, Date date) {
        // A fresh SimpleDateFormat is built on each call, so no formatter instance is shared
        // between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 格式化 date 之前 days 天的日期
     */
    public static String before(String pattern, Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar rolls across month and year boundaries, so March 1 minus 1 day gives the last
        // day of February. A negative days value moves the date forward.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return format(pattern, calendar.getTime());
    }
}
