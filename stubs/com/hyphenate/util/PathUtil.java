// Stand-in for the Hyphenate (Easemob) chat SDK 3.9.2: the SDK's local file folders. initDirs (called
// by EMClient.init and by EaseBaseActivity) puts them under the app's files folder,
// files/hyphenate/<user>/image; before that they sit in the JVM's temporary folder.
package com.hyphenate.util;

import android.content.Context;

import java.io.File;

public class PathUtil {

    private static PathUtil instance;

    private File baseDir;

    private PathUtil() {
    }

    public static synchronized PathUtil getInstance() {
        if (instance == null) {
            instance = new PathUtil();
        }
        return instance;
    }

    /** appKey is kept for the caller; the folders depend on the app and the user only */
    public synchronized void initDirs(String appKey, String userName, Context context) {
        File root = new File(context.getFilesDir(), "hyphenate");
        baseDir = userName == null || userName.isEmpty() ? root : new File(root, userName);
    }

    /** 图片(及视频缩略图)目录; 不存在时建立 */
    public synchronized File getImagePath() {
        File base = baseDir != null ? baseDir : new File(System.getProperty("java.io.tmpdir"), "hyphenate");
        File dir = new File(base, "image");
        dir.mkdirs();
        return dir;
    }
}
