/*
 * Loads an image for the preview library with Glide and reports the outcome to the library's
 * target. The path goes to Glide and the result lands in the given ImageView. A request listener
 * tells MySimpleTarget about success or failure before Glide applies the result.
 */
package com.ixvera.xiaowennuan.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * 图片预览（com.previewlibrary）的加载器：用 Glide 加载，结果告知预览页。
 */
public class ImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView, final MySimpleTarget target) {
        Glide.with(context).load(path).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> t, boolean isFirstResource) {
                target.onLoadFailed();
                // Returning false here and in onResourceReady lets Glide carry on with its normal
                // handling after the target has been told.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> t, DataSource dataSource, boolean isFirstResource) {
                target.onResourceReady();
                return false;
            }
        }).into(imageView);
    }
}
