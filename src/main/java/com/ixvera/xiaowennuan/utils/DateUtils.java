package com.ixvera.xiaowennuan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * Date text to a Unix timestamp in seconds, as text ("" when the text does not match format).
     */
    public static String date2TimeStamp(String date, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(date).getTime() / 1000);
        } catch (ParseException | RuntimeException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * yyyy-MM-dd
     */
    public static String dateToStrLong(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * yyyyMMdd, used as a folder name.
     */
    public static String dateToStrLong2(Date date) {
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    public static Date getNowDate() {
        return new Date();
    }

    /**
     * The current time in milliseconds, as text (used as a unique file name).
     */
    public static String systemData() {
        return String.valueOf(System.currentTimeMillis());
    }
}
