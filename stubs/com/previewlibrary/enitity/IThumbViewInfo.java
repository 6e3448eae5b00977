// Stand-in for the ZoomPreviewPicture (com.previewlibrary) library (not served by the registry):
// one picture (or video) handed to GPreviewBuilder.setData.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {

    /** 图片地址 */
    String getUrl();

    /** 缩略图在屏幕上的位置, 可为 null */
    Rect getBounds();

    /** 视频地址, 不是视频时为 null */
    String getVideoUrl();
}
