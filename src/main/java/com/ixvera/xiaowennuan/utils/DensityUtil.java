package com.ixvera.xiaowennuan.utils;

import android.content.Context;

/**
 * Same as com.ixvera.commoncore.utils.DensityUtil (dp to px).
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return com.ixvera.commoncore.utils.DensityUtil.dip2px(context, dpValue);
    }
}
