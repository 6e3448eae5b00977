package com.ixvera.xiaowennuan.config;

import android.os.Environment;

/**
 * Directories the app writes to on external storage.
 */
public class SystemDir {

    //保存的图片 (如分享二维码); BitmapUtils.saveBitmap2 creates it when missing
    public static final String DIR_IMAGE = Environment.getExternalStorageDirectory().getPath() + "/xiaowennuan/image";
}
