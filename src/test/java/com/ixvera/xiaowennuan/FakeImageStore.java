package com.ixvera.xiaowennuan;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The device's image store (MediaStore), holding the pictures a test puts on the device. */
public class FakeImageStore extends ContentProvider {
    private static final List<File> PICTURES = new ArrayList<>();

    /** Puts n small PNG pictures on the device and returns them, newest first. */
    public static List<File> pictures(int n) throws IOException {
        PICTURES.clear();
        File dir = new File(AppDriver.app().getCacheDir(), "DCIM");
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            File file = new File(dir, "picture" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(40 * i % 255, 120, 200));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            PICTURES.add(file);
        }
        Robolectric.setupContentProvider(FakeImageStore.class, MediaStore.AUTHORITY);
        return new ArrayList<>(PICTURES);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE});
        for (int i = 0; i < PICTURES.size(); i++) {
            File file = PICTURES.get(i);
            cursor.addRow(new Object[]{i + 1, file.getName(), file.getAbsolutePath(), 1000 - i, 40, 30, file.length(), "image/png"});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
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
