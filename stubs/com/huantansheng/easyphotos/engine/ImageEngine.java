// Stand-in for the EasyPhotos library (not served by the registry): the picture loader the album screen
// uses for its thumbnails (the app's GlideEngine implements it).
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    /** Shows the picture at uri in imageView. */
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
