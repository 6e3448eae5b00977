// Stand-in for the ZoomPreviewPicture (com.previewlibrary) library (not served by the registry):
// the picture loader the app registers with ZoomMediaLoader; the preview screen draws every picture through it.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

public interface IZoomMediaLoader {

    /**
     * Loads path into imageView, then calls target.onResourceReady() (or target.onLoadFailed()).
     */
    void displayImage(Context context, String path, ImageView imageView, MySimpleTarget target);
}
