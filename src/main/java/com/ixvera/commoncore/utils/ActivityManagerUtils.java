package com.ixvera.commoncore.utils;

/**
 * Activity 栈操作
 */
public class ActivityManagerUtils {

    /**
     * Takes an activity off AppManager's stack (the caller finishes it). Anything that is not an
     * activity on the stack, such as a click listener, is ignored.
     */
    public static void remove(Object activity) {
        AppManager.getInstance().remove(activity);
    }
}
