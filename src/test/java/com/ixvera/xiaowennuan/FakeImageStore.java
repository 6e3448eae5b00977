/*
 * Stands in for the device's media store as a content provider: pictures() and video() write files
 * to the app's cache directory, keep them in static state, and register this provider under the
 * MediaStore authority. Queries the app makes then get cursor rows describing those files. One of
 * these setup calls must come before the app reads media. pick() then drives the opened picker
 * activity and hands its result back to the caller.
 */
package com.ixvera.xiaowennuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The device's media store (MediaStore), holding the pictures and the video a test puts on the device; the picker showing them. */
public class FakeImageStore extends ContentProvider {
    /**
     * Static because Robolectric builds its own provider instance, while the setup methods run on
     * the class.
     */
    private static final List<File> PICTURES = new ArrayList<>();
    private static File video;

    /** Puts n small PNG pictures on the device and returns them, newest first. */
    public static List<File> pictures(int n) throws IOException {
        // Each call replaces the earlier set rather than adding to it.
        PICTURES.clear();
        File dir = new File(AppDriver.app().getCacheDir(), "DCIM");
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            File file = new File(dir, "picture" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // The red channel varies by index (0, 40, 80, … 240, then 280 % 255 = 25 for i = 7),
            // so the first seven pictures differ in colour.
            bitmap.eraseColor(Color.rgb(40 * i % 255, 120, 200));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            PICTURES.add(file);
        }
        // Registering again on each call binds the provider to the MediaStore authority; without
        // it, media queries would not reach this class.
        Robolectric.setupContentProvider(FakeImageStore.class, MediaStore.AUTHORITY);
        // A copy, so a test changing the list cannot alter what query() reports.
        return new ArrayList<>(PICTURES);
    }

    /** Puts one video on the device; returns its content address, as the gallery hands it back. */
    public static Uri video(byte[] clip) throws IOException {
        video = new File(AppDriver.app().getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), clip);
        Robolectric.setupContentProvider(FakeImageStore.class, MediaStore.AUTHORITY);
        // The path contains "/video/", so query() takes its video branch and returns the one row
        // with _ID 1.
        return Uri.parse("content://media/external/video/media/1");
    }

    /** In the photo picker the caller opened: ticks the pictures at these places, taps 完成, and hands the result back. */
    public static void pick(Activity caller, int... pictures) {
        EasyPhotosActivity picker = AppDriver.next(EasyPhotosActivity.class, 10000);
        View root = picker.getWindow().getDecorView();
        GridView grid = Steps.first(root, GridView.class);
        for (int i : pictures) {
            // The grid position serves as both the item position and its id.
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        }
        // The first Button under the picker's window is taken as its 完成 button.
        Steps.first(root, Button.class).performClick();
        ShadowActivity result = shadowOf(picker);
        // Passes the picker's result code and intent to the caller's activity-result handling.
        shadowOf(caller).receiveResult(picker.getIntent(), result.getResultCode(), result.getResultIntent());
        AppDriver.settle(100);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (uri.getPath().contains("/video/")) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA});
            cursor.addRow(new Object[]{1, video.getAbsolutePath()});
            return cursor;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE});
        for (int i = 0; i < PICTURES.size(); i++) {
            File file = PICTURES.get(i);
            // DATE_ADDED falls with the index (1000, 999, …), so picture 0 is the newest; the
            // 40×30 size matches the bitmaps written above.
            cursor.addRow(new Object[]{i + 1, file.getName(), file.getAbsolutePath(), 1000 - i, 40, 30, file.length(), "image/png"});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return uri.getPath().contains("/video/") ? "video/mp4" : "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Read-only store: insert yields no address, and delete and update report zero rows
        // changed.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
