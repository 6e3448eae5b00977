package com.ixvera.commoncore.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载 with Glide. Loads for an Activity that is already destroyed are skipped.
 */
public class ImageUtils {

    public static void getPic(String url, ImageView imageView, Context context) {
        getPic(url, imageView, context, 0);
    }

    /**
     * placeholder (a drawable id, 0 for none) shows while loading and when the load fails.
     */
    public static void getPic(String url, ImageView imageView, Context context, int placeholder) {
        if (!canLoad(context)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Rounded corners of radiusDp (a circle when radiusDp is 0 or less); placeholder as in getPic.
     */
    public static void getCircularPic(String url, ImageView imageView, Context context, int radiusDp, int placeholder) {
        if (!canLoad(context)) {
            return;
        }
        RequestOptions options = radiusDp > 0
                ? RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dip2px(context, radiusDp)))
                : RequestOptions.bitmapTransform(new CircleCrop());
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }
}
