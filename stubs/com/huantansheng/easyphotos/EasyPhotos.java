// Stand-in for the EasyPhotos library (not served by the registry): opens the picture picker
// (ui.EasyPhotosActivity); the picked pictures come back in onActivityResult as an
// ArrayList<Photo> under RESULT_PHOTOS with RESULT_OK.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    /** Intent extra of the result: ArrayList<Photo> */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    private EasyPhotos() {
    }

    /**
     * 相册: the user picks pictures from the device's image store.
     *
     * @param isShowCamera kept for the caller; the stand-in album has no camera cell
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, false, imageEngine);
    }

    /** 拍照: takes one picture (see EasyPhotosActivity: without a camera it picks from the image store). */
    public static AlbumBuilder createCamera(Activity activity) {
        return new AlbumBuilder(activity, true, null);
    }
}
