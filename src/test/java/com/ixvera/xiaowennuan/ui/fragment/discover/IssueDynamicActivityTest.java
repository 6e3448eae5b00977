/*
 * Publishes text-and-photo posts from the local feed, with a shadowed geocoder supplying the
 * location and a fake picker supplying images. Each test opens the publish screen through the
 * local tab's button, fills it in, and presses the title bar's right button. It then checks the
 * toast, whether the screen finished, and what the backend stored, including that uploaded picture
 * bytes come back unchanged. Further cases cover refusal with no photo or blank text, the
 * 400-character cap and its counter, and a blank address when there is no location fix or location
 * is turned off after one.
 */
package com.ixvera.xiaowennuan.ui.fragment.discover;

import static com.ixvera.xiaowennuan.Steps.texts;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.discover;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.onPage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.DeviceGeocoder;
import com.ixvera.xiaowennuan.FakeImageStore;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Publishing a post (IssueDynamicActivity) from the local feed, and its checks on empty input. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class IssueDynamicActivityTest {

    /**
     * Backend state: tests read stored posts back from it, and the feed refreshes from it.
     */
    private final Store store = AppDriver.store();

    /** The local tab's publish button, past the account check, opens the publish screen. */
    private static IssueDynamicActivity openPublish(MainActivity main) {
        onPage(main, R.id.iv_issue_local).performClick();
        // Waits up to five seconds for the publish screen to become the next started activity.
        return AppDriver.next(IssueDynamicActivity.class, 5000);
    }

    /**
     * The title bar's right-hand button is the publish action on this screen.
     */
    private static void publish(IssueDynamicActivity issue) {
        issue.findViewById(R.id.tv_titlebar_right).performClick();
    }

    @Test
    public void aPostWithTextAndPhotosIsPublishedAndShowsInTheLocalFeed() throws Exception {
        Store.User me = store.addUser("发帖人", 0, "郑州市");
        // Fixes the device location and its reverse-geocoded address; the publish screen shows
        // that address and stores it with the post.
        DeviceGeocoder.at(34.7466, 113.6253, "中国河南省郑州市金水区花园路1号", "郑州市");
        // Three pictures are offered, but only the first two are picked, so the stored count of 2
        // proves the picked set is sent rather than everything available.
        List<File> pictures = FakeImageStore.pictures(3);
        MainActivity main = discover(me, R.id.tv_local);

        IssueDynamicActivity issue = openPublish(main);
        assertEquals("中国河南省郑州市金水区花园路1号", Steps.text(issue, R.id.tv_location));
        ((EditText) issue.findViewById(R.id.edit_issue_dynamic)).setText("周末去爬山，有人一起吗？");
        // The counter shows typed length over 400: 周末去爬山 (5) + ， (1) + 有人一起吗 (5) + ？ (1) = 12.
        assertEquals("12/400", Steps.text(issue, R.id.tv_number));
        issue.findViewById(R.id.iv_add_pic).performClick();
        FakeImageStore.pick(issue, 0, 1);
        // With two pictures picked, the grid holds three rows, one more than the pictures.
        assertEquals(3, Steps.rows(issue.findViewById(R.id.rl_price)));
        publish(issue);
        // Finishing the screen is the signal that publishing succeeded.
        AppDriver.waitFor("the post to be published", issue::isFinishing, 5000);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        List<Store.Post> posts = store.posts(me.id);
        assertEquals(1, posts.size());
        Store.Post post = posts.get(0);
        assertEquals("周末去爬山，有人一起吗？", post.content);
        assertEquals("中国河南省郑州市金水区花园路1号", post.address);
        // Latitude is compared within 1e-6 because it passes through a double.
        assertEquals(34.7466, post.lat, 1e-6);
        assertEquals(2, post.images.size());
        // the pictures went up and are served back at the addresses the backend gave
        assertArrayEquals(Files.readAllBytes(pictures.get(0).toPath()), AppDriver.download(post.images.get(0)));
        assertArrayEquals(Files.readAllBytes(pictures.get(1).toPath()), AppDriver.download(post.images.get(1)));

        ((SmartRefreshLayout) onPage(main, R.id.srl_local)).autoRefresh();
        // After a refresh the new post is expected at the top of the local feed, under the
        // author's nickname.
        RecyclerView feed = onPage(main, R.id.rcl_local);
        AppDriver.waitFor("the post in the feed", () -> texts(feed, R.id.tv_title).indexOf("周末去爬山，有人一起吗？") == 0, 5000);
        assertEquals("发帖人", texts(feed, R.id.tv_name_charm).get(0));
    }

    @Test
    public void noPhotosOrNoTextIsRefusedAndTheTextStopsAt400Characters() throws Exception {
        Store.User me = store.addUser("手快的人", 1, "郑州市");
        DeviceGeocoder.at(34.75, 113.62, "中国河南省郑州市二七区大学路9号", "郑州市");
        // Two pictures are offered; one is picked later, enough to get past the photo check.
        FakeImageStore.pictures(2);
        MainActivity main = discover(me, R.id.tv_local);
        IssueDynamicActivity issue = openPublish(main);
        EditText text = issue.findViewById(R.id.edit_issue_dynamic);

        text.setText("没有图片的动态");
        // The photo check runs first and its toast is immediate, so text alone is refused before
        // anything is sent.
        publish(issue);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        issue.findViewById(R.id.iv_add_pic).performClick();
        FakeImageStore.pick(issue, 0);
        // Whitespace-only text counts as empty and is refused with 请输入内容.
        text.setText("   ");
        AppDriver.settle(1100);   // past the double-tap guard
        publish(issue);
        AppDriver.waitFor("the empty-text check", () -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // A refused publish leaves the screen open and stores nothing.
        assertFalse(issue.isFinishing());
        assertTrue(store.posts(me.id).isEmpty());

        // Typing 450 characters: the field keeps only 400, and the counter shows 400/400.
        text.setText(new String(new char[450]).replace('\0', '长'));
        assertEquals(400, text.getText().length());
        assertEquals("400/400", Steps.text(issue, R.id.tv_number));
        // A second wait clears the double-tap guard before the next publish.
        AppDriver.settle(1100);
        publish(issue);
        AppDriver.waitFor("the post to be published", issue::isFinishing, 5000);
        // The stored content is the capped 400 characters, not the 450 typed.
        assertEquals(400, store.posts(me.id).get(0).content.length());
    }

    /** Without a location fix the screen still counts the typed characters. */
    @Test
    public void withoutALocationTheCharacterCounterStillCounts() {
        // No DeviceGeocoder.at here, so there is no location fix and the address stays empty.
        Store.User me = store.addUser("没定位的人", 0, "郑州市");
        MainActivity main = discover(me, R.id.tv_local);
        IssueDynamicActivity issue = openPublish(main);
        assertEquals("", Steps.text(issue, R.id.tv_location));
        ((EditText) issue.findViewById(R.id.edit_issue_dynamic)).setText("今天天气不错");
        // 今天天气不错 is six characters, giving 6/400.
        assertEquals("6/400", Steps.text(issue, R.id.tv_number));
    }

    /** With location turned off after an earlier fix, the old address is not shown again. */
    @Test
    public void locationTurnedOffAfterAFixShowsNoAddress() {
        Store.User me = store.addUser("关定位的人", 0, "郑州市");
        DeviceGeocoder.at(34.7466, 113.6253, "中国河南省郑州市金水区花园路1号", "郑州市");
        MainActivity main = discover(me, R.id.tv_local);
        IssueDynamicActivity issue = openPublish(main);
        assertEquals("中国河南省郑州市金水区花园路1号", Steps.text(issue, R.id.tv_location));
        // Going back first means the second openPublish starts a fresh screen that resolves
        // location again.
        AppDriver.back(issue, main);
        ShadowLocationManager location = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
        // Both GPS and network providers are switched off, so no source is left to supply a fix.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // The reopened screen must not reuse the address from the earlier fix.
        assertEquals("", Steps.text(openPublish(main), R.id.tv_location));
    }
}
