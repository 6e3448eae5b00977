// Stand-in for the EasyPhotos library (not served by the registry): the settings chained after
// EasyPhotos.createAlbum / createCamera, and start(requestCode) which opens the picker.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;
import java.util.List;

public class AlbumBuilder {
    private final Activity activity;
    private final boolean camera;
    private final ImageEngine imageEngine;
    private int count = 1;
    private String fileProviderAuthority;
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();

    public AlbumBuilder(Activity activity, boolean camera, ImageEngine imageEngine) {
        this.activity = activity;
        this.camera = camera;
        this.imageEngine = imageEngine;
    }

    /** FileProvider authority for the camera's output file. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    /** 最多可选几张 (default 1) */
    public AlbumBuilder setCount(int count) {
        this.count = Math.max(1, count);
        return this;
    }

    /** Pictures shown as already selected; the result holds the whole selection. */
    public AlbumBuilder setSelectedPhotos(List<Photo> photos) {
        selectedPhotos = new ArrayList<>();
        if (photos != null) {
            for (Photo p : photos) {
                // the app keeps an empty placeholder Photo (path "") at the end of its lists
                if (p != null && p.path != null && p.path.length() > 0) {
                    selectedPhotos.add(p);
                }
            }
        }
        return this;
    }

    public void start(int requestCode) {
        EasyPhotosActivity.imageEngine = imageEngine;
        Intent intent = new Intent(activity, EasyPhotosActivity.class);
        intent.putExtra(EasyPhotosActivity.EXTRA_CAMERA, camera);
        intent.putExtra(EasyPhotosActivity.EXTRA_COUNT, camera ? 1 : count);
        intent.putExtra(EasyPhotosActivity.EXTRA_AUTHORITY, fileProviderAuthority);
        intent.putParcelableArrayListExtra(EasyPhotosActivity.EXTRA_SELECTED, selectedPhotos);
        activity.startActivityForResult(intent, requestCode);
    }
}
