package com.ixvera.commoncore.utils;

import android.content.Context;

/**
 * dp to px. com.ixvera.xiaowennuan.utils.DensityUtil is the same thing under a second name and
 * calls this one.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
