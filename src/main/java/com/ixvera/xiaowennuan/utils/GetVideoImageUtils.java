package com.ixvera.xiaowennuan.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.ixvera.xiaowennuan.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 获取视频封面: the first frame of a local video, saved as a JPEG in the app's cache directory.
 */
public class GetVideoImageUtils {

    public interface OnLoadVideoImageListener {
        /**
         * file is null when no frame could be read.
         */
        void onLoadImage(File file);
    }

    /**
     * Reads the frame on a worker thread; the listener runs on the main thread.
     */
    public static void getImageForVideo(final String videoPath, final OnLoadVideoImageListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = extractFrame(videoPath);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadImage(file);
                    }
                });
            }
        }).start();
    }

    private static File extractFrame(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap bitmap = retriever.getFrameAtTime(0);
            if (bitmap == null) {
                return null;
            }
            File file = new File(App.mContext.getCacheDir(), "video_cover_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
    }
}
