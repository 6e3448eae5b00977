/*
 * Exercises the profile screen's photo and video galleries against the backend store. openInfo
 * reaches the screen from the mine tab and waits for the nickname. upload taps a gallery's upload
 * button and then a source in the dialog it opens. Photos come from FakeImageStore, and each test
 * waits for the gallery's row count before it checks the store. The video test feeds a picked clip
 * back as an activity result, fetches it from the storage address the backend handed out, and then
 * deletes it.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.FakeImageStore;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** My photos (EasyPhotos, UPLOUDIMAGE, SAVEPAHOTO, DELETEUSERPIC) and videos (GETSTSVOUCHER, the OSS SDK, SAVEVIDEOPATH). */
@RunWith(RobolectricTestRunner.class)
public class MineInfoActivityTest {

    /**
     * Waiting for the nickname makes sure the profile response has been applied before any gallery
     * is touched.
     */
    private static MineInfoActivity openInfo(Store.User me) {
        MineInfoActivity info = MineTab.open(MineTab.start(me), R.id.tv_mine_info, MineInfoActivity.class);
        AppDriver.waitFor("my profile", () -> me.nickname.equals(Steps.text(info, R.id.tv_mine_nickname)), 10000);
        return info;
    }

    /**
     * button is the gallery's upload trigger, and source chooses album or camera in the dialog
     * that opens.
     */
    private static void upload(MineInfoActivity info, int button, int source) {
        Steps.click(info.findViewById(button));
        Steps.dialog().findViewById(source).performClick();
    }

    @Test
    public void photosFromTheAlbumAndTheCameraAreUploadedAndShown() throws Exception {
        Store.User me = AppDriver.store().addUser("苏禾", 0, "郑州市");
        List<File> pictures = FakeImageStore.pictures(3);
        MineInfoActivity info = openInfo(me);

        upload(info, R.id.tv_upload_pic, R.id.tv_mobile_photo);
        // The album upload takes the third fake picture and the camera upload below takes the
        // first, so the stored order shows which upload came first.
        FakeImageStore.pick(info, 2);
        AppDriver.waitFor("the first photo", () -> Steps.rows(info.findViewById(R.id.rv_life_pictrue)) == 1, 10000);
        upload(info, R.id.tv_upload_pic, R.id.tv_mobile_take);
        FakeImageStore.pick(info, 0);
        AppDriver.waitFor("the second photo", () -> Steps.rows(info.findViewById(R.id.rv_life_pictrue)) == 2, 10000);

        // Photos are stored in upload order: entry 0 holds picture index 2 and entry 1 holds
        // picture index 0.
        assertEquals(2, me.photos.size());
        assertArrayEquals(Files.readAllBytes(pictures.get(2).toPath()), AppDriver.download((String) me.photos.get(0).get("path")));
        assertArrayEquals(Files.readAllBytes(pictures.get(0).toPath()), AppDriver.download((String) me.photos.get(1).get("path")));
    }

    /** When the server refuses the profile (the session ended elsewhere), a tap on the avatar has nothing to preview. */
    @Test
    public void theAvatarWithoutALoadedProfileOpensNothing() {
        Store.User me = AppDriver.store().addUser("苏叶", 0, "郑州市");
        MineFragment tab = MineTab.start(me);
        // The token is blanked after the tab has started, so the profile screen's requests are
        // refused and no profile gets loaded.
        me.token = "";
        MineInfoActivity info = MineTab.open(tab, R.id.tv_mine_info, MineInfoActivity.class);
        // The fixed wait gives the refused request time to come back before the avatar is tapped.
        AppDriver.settle(500);

        Steps.click(info.findViewById(R.id.iv_mine_info));
        // No activity was started, so the tap did nothing without a loaded profile.
        assertNull(AppDriver.nextStarted());
    }

    @Test
    public void deletingAPhotoAsksFirst() {
        Store.User me = AppDriver.store().addUser("苏木", 1, "郑州市");
        // Two photos are seeded straight into the store, with fixed ids and URLs on the test
        // backend, bypassing the upload flow.
        for (int id : new int[]{990001, 990002}) {
            Map<String, Object> photo = new HashMap<>();
            photo.put("id", id);
            photo.put("path", AppDriver.backend().baseUrl() + "/files/p" + id + ".png");
            me.photos.add(photo);
        }
        MineInfoActivity info = openInfo(me);
        AppDriver.waitFor("two photos", () -> Steps.rows(info.findViewById(R.id.rv_life_pictrue)) == 2, 10000);

        Steps.row(info.findViewById(R.id.rv_life_pictrue), 0, R.id.iv_delete).performClick();
        // Cancelling the confirmation must leave both photos in the store.
        Steps.answer("确定要删除该张图片吗？", "取消");
        AppDriver.settle(300);
        assertEquals(2, me.photos.size());

        Steps.row(info.findViewById(R.id.rv_life_pictrue), 0, R.id.iv_delete).performClick();
        Steps.answer("确定要删除该张图片吗？", "确定");
        AppDriver.waitFor("one photo left", () -> Steps.rows(info.findViewById(R.id.rv_life_pictrue)) == 1, 10000);
        assertEquals(1, me.photos.size());
        // The first row was deleted, so the photo left is the one with the second id.
        assertEquals(990002, ((Number) me.photos.get(0).get("id")).intValue());
    }

    @Test
    public void aPickedVideoGoesToOssAndIsSavedThenDeleted() throws Exception {
        Store.User me = AppDriver.store().addUser("苏晴", 0, "郑州市");
        byte[] clip = "a short clip".getBytes(StandardCharsets.UTF_8);
        Uri video = FakeImageStore.video(clip);
        MineInfoActivity info = openInfo(me);

        upload(info, R.id.tv_upload_video, R.id.tv_mobile_photo);
        // The video source starts a pick activity for a result instead of going through
        // FakeImageStore, so the test answers it itself.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(video));
        // The longer wait covers the voucher request, the storage upload and the save request that
        // the clip passes through.
        AppDriver.waitFor("the saved video", () -> Steps.rows(info.findViewById(R.id.rv_life_video)) == 1, 15000);

        String url = (String) me.videos.get(0).get("video_url");
        // The key begins at "video/" in the saved URL, and the regex expects an eight-digit folder
        // and a numeric mp4 name.
        String key = url.substring(url.indexOf("/video/") + 1);
        assertTrue(key, key.matches("video/\\d{8}/\\d+\\.mp4"));
        // the OSS SDK puts the object to the endpoint GETSTSVOUCHER named (this machine), path-style: /bucket/key
        String bucket = Peers.call(me, NetUrlUtils.GETSTSVOUCHER).getAsJsonObject().get("bucket").getAsString();
        // Matching the downloaded bytes against the clip shows the upload reached storage whole.
        assertArrayEquals(clip, AppDriver.download(AppDriver.backend().baseUrl() + "/" + bucket + "/" + key));

        Steps.row(info.findViewById(R.id.rv_life_video), 0, R.id.iv_delete).performClick();
        // Confirming the deletion must empty both the gallery and the stored video list.
        Steps.answer("确定要删除该条视频吗？", "确定");
        AppDriver.waitFor("no video left", () -> Steps.rows(info.findViewById(R.id.rv_life_video)) == 0, 10000);
        assertTrue(me.videos.isEmpty());
    }
}
