/*
 * Banner image loader: ignores a null path, otherwise requires it to be a String, builds the full
 * URL with NetUrlUtils.createPhotoUrl, and loads it into the view through
 * ImageUtils.getCircularPic.
 */
package com.ixvera.xiaowennuan.ui.adapter.home;

import android.content.Context;
import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * banner轮播图Loader类
 */
public class GlideImageLoaderHome extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        if (null == path) {
            return;
        }
        ImageUtils.getCircularPic(NetUrlUtils.createPhotoUrl((String) path), imageView, context,4,0);
    }

}
