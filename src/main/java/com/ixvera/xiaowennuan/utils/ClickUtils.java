package com.ixvera.xiaowennuan.utils;

/**
 * 防止重复点击. The two checks keep separate clocks.
 */
public class ClickUtils {

    private static long lastClickTime;
    private static long lastClickTime1s;

    /**
     * True when called again within 500 ms of the last accepted click.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * True when called again within 1000 ms of the last accepted click.
     */
    public static synchronized boolean isFastDoubleClickWithin1s() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime1s < 1000) {
            return true;
        }
        lastClickTime1s = now;
        return false;
    }
}
