// Stand-in for the Banner 1.4 library (com.youth.banner, not served by the registry): how the banner shows one image; the app
// subclass implements displayImage.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
