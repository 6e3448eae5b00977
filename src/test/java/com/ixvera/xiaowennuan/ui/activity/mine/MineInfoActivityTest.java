package com.ixvera.xiaowennuan.ui.activity.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.FakeImageStore;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** J25: my photos (EasyPhotos, UPLOUDIMAGE, SAVEPAHOTO, DELETEUSERPIC) and videos (GETSTSVOUCHER, the OSS SDK, SAVEVIDEOPATH). */
@RunWith(RobolectricTestRunner.class)
public class MineInfoActivityTest {

    /** The device's video store: one video file, found by any content address under it. */
    public static class VideoStore extends ContentProvider {
        static File video;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA});
            cursor.addRow(new Object[]{1, video.getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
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

    private static MineInfoActivity openInfo(Store.User me) {
        MineInfoActivity info = MineTab.open(MineTab.start(me), R.id.tv_mine_info, MineInfoActivity.class);
        AppDriver.waitFor("my profile", () -> me.nickname.equals(MineTab.text(info, R.id.tv_mine_nickname)), 10000);
        return info;
    }

    private static void upload(MineInfoActivity info, int button, int source) {
        info.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
    }

    @Test
    public void photosFromTheAlbumAndTheCameraAreUploadedAndShown() throws Exception {
        Store.User me = AppDriver.store().addUser("苏禾", 0, "郑州市");
        List<File> pictures = FakeImageStore.pictures(3);
        MineInfoActivity info = openInfo(me);

        upload(info, R.id.tv_upload_pic, R.id.tv_mobile_photo);
        MineTab.pick(info, 2);
        AppDriver.waitFor("the first photo", () -> MineTab.rows(info, R.id.rv_life_pictrue) == 1, 10000);
        upload(info, R.id.tv_upload_pic, R.id.tv_mobile_take);
        MineTab.pick(info, 0);
        AppDriver.waitFor("the second photo", () -> MineTab.rows(info, R.id.rv_life_pictrue) == 2, 10000);

        assertEquals(2, me.photos.size());
        assertArrayEquals(Files.readAllBytes(pictures.get(2).toPath()), MineTab.download((String) me.photos.get(0).get("path")));
        assertArrayEquals(Files.readAllBytes(pictures.get(0).toPath()), MineTab.download((String) me.photos.get(1).get("path")));
    }

    @Test
    public void deletingAPhotoAsksFirst() {
        Store.User me = AppDriver.store().addUser("苏木", 1, "郑州市");
        for (int id : new int[]{990001, 990002}) {
            Map<String, Object> photo = new HashMap<>();
            photo.put("id", id);
            photo.put("path", AppDriver.backend().baseUrl() + "/files/p" + id + ".png");
            me.photos.add(photo);
        }
        MineInfoActivity info = openInfo(me);
        AppDriver.waitFor("two photos", () -> MineTab.rows(info, R.id.rv_life_pictrue) == 2, 10000);

        MineTab.row(info, R.id.rv_life_pictrue, 0, R.id.iv_delete).performClick();
        MineTab.click(MineTab.dialog("确定要删除该张图片吗？").getWindow().getDecorView(), "取消");
        AppDriver.settle(300);
        assertEquals(2, me.photos.size());

        MineTab.row(info, R.id.rv_life_pictrue, 0, R.id.iv_delete).performClick();
        MineTab.click(MineTab.dialog("确定要删除该张图片吗？").getWindow().getDecorView(), "确定");
        AppDriver.waitFor("one photo left", () -> MineTab.rows(info, R.id.rv_life_pictrue) == 1, 10000);
        assertEquals(1, me.photos.size());
        assertEquals(990002, ((Number) me.photos.get(0).get("id")).intValue());
    }

    @Test
    public void aPickedVideoGoesToOssAndIsSavedThenDeleted() throws Exception {
        Store.User me = AppDriver.store().addUser("苏晴", 0, "郑州市");
        byte[] clip = "a short clip".getBytes("UTF-8");
        VideoStore.video = new File(AppDriver.app().getCacheDir(), "clip.mp4");
        Files.write(VideoStore.video.toPath(), clip);
        Robolectric.setupContentProvider(VideoStore.class, MediaStore.AUTHORITY);
        MineInfoActivity info = openInfo(me);

        upload(info, R.id.tv_upload_video, R.id.tv_mobile_photo);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/1")));
        AppDriver.waitFor("the saved video", () -> MineTab.rows(info, R.id.rv_life_video) == 1, 15000);

        String url = (String) me.videos.get(0).get("video_url");
        String key = url.substring(url.indexOf("/video/") + 1);
        assertTrue(key, key.matches("video/\\d{8}/\\d+\\.mp4"));
        // the OSS SDK puts the object to the endpoint GETSTSVOUCHER named (this machine), path-style: /bucket/key
        String bucket = new JSONObject(MineTab.api(me, NetUrlUtils.GETSTSVOUCHER)).getString("bucket");
        assertArrayEquals(clip, MineTab.download(AppDriver.backend().baseUrl() + "/" + bucket + "/" + key));

        MineTab.row(info, R.id.rv_life_video, 0, R.id.iv_delete).performClick();
        MineTab.click(MineTab.dialog("确定要删除该条视频吗？").getWindow().getDecorView(), "确定");
        AppDriver.waitFor("no video left", () -> MineTab.rows(info, R.id.rv_life_video) == 0, 10000);
        assertTrue(me.videos.isEmpty());
    }
}
