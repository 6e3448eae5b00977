package com.ixvera.commoncore.utils;

/**
 * 字符串判断
 */
public class StringUtils {

    /**
     * True for null, blank text, and the text "null" (what "" + null gives).
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().isEmpty() || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
