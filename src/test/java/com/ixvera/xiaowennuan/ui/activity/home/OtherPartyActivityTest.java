/*
 * Covers another member's profile screen, OtherPartyActivity, and exposes openProfile and viewed
 * for the like and rose tests. Members are seeded in the backend store, with photos and a video
 * when a test needs them. A signed-in viewer reaches the profile either from the home list or
 * through the search screen. The tests read the header and check that the visit was recorded by
 * calling MESSAGELIKELIST as the profile's owner. They select tabs by index, where 1, 2 and 3
 * carry the activity, photo and video pages, so that each page loads its list.
 */
package com.ixvera.xiaowennuan.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.ui.activity.mine.VideoActivity;
import com.ixvera.xiaowennuan.ui.fragment.HomeFragmentTest;
import com.ixvera.xiaowennuan.ui.fragment.home.UserInfoActiveFragment;
import com.ixvera.xiaowennuan.ui.fragment.home.UserInfoPhotoFragment;
import com.ixvera.xiaowennuan.ui.fragment.home.UserInfoVideoFragment;
import com.ixvera.xiaowennuan.ui.fragment.home.UserInformationFragment;
import com.previewlibrary.GPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/** Another user's profile (visit record, header, and the info / activity / photo / video tabs). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")   // a phone's screen, tall enough for the profile's tabs
public class OtherPartyActivityTest {

    /** Whether `of`'s "who viewed me" list (status 3) holds `who`. */
    public static boolean viewed(Store.User of, Store.User who) {
        // Calls the endpoint as `of`, reading page 1 only, so a visitor listed beyond the first
        // page is not found. Each row's getfrom.id is compared with who's id.
        for (JsonElement row : Peers.call(of, NetUrlUtils.MESSAGELIKELIST, "status", 3, "page", 1).getAsJsonObject().getAsJsonArray("data")) {
            if (row.getAsJsonObject().getAsJsonObject("getfrom").get("id").getAsInt() == who.id) {
                return true;
            }
        }
        return false;
    }

    /** Opens other's profile as the user does: home, search, their id, their row. */
    public static OtherPartyActivity openProfile(MainActivity main, Store.User other) {
        SearchActivity search = SearchActivityTest.openSearch(main);
        RecyclerView list = search.findViewById(R.id.rcv_view);
        // Searching by the numeric id should leave one row.
        SearchActivityTest.search(search, String.valueOf(other.id));
        // The wait checks both the row count and the nickname, so the unfiltered first load cannot
        // be clicked by mistake.
        AppDriver.waitFor("the search result", () -> Steps.rows(list) == 1
                && other.nickname.equals(Steps.text(Steps.row(list, 0), R.id.tv_mine_nick)), 3000);
        Steps.row(list, 0, R.id.rl_rootview).performClick();
        OtherPartyActivity profile = AppDriver.next(OtherPartyActivity.class, 3000);
        // Waiting for the nickname ensures the header's data has arrived, not just that the
        // activity started.
        AppDriver.waitFor("the profile", () -> other.nickname.equals(Steps.text(profile, R.id.tv_mine_nickname)), 3000);
        AppDriver.quiet();   // the like status too: the button shows "喜欢ta" before it loads
        return profile;
    }

    /** The page of the profile's tabs. */
    private static View tab(OtherPartyActivity profile, Class<? extends Fragment> type) {
        // Finds the tab's fragment in the profile's fragment manager. getView is null until that
        // fragment has created its view, so callers wait on views inside it afterwards.
        return Steps.fragment(profile.getSupportFragmentManager(), type).getView();
    }

    /**
     * Builds a map from alternating keys and values. For example, media("id", 1, "path", p) gives
     * {id=1, path=p}. An odd count runs past the array on the last key, and a non-String key fails
     * the cast.
     */
    private static Map<String, Object> media(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A member with two photos and a video, first in the home list. */
    private static Store.User withMedia(String nick) {
        Store.User her = HomeFragmentTest.member(nick, 0, 29, 1, 1000);
        // The media URLs point at the test backend's /files/ path, so the profile's tabs load them
        // from that server.
        String files = AppDriver.backend().baseUrl() + "/files/";
        // Seeding edits happen while holding the store's lock, as in the other tests' setup.
        synchronized (AppDriver.store()) {
            her.height = "163";
            her.hobby = "爬山";
            her.content = "周末喜欢爬山";
            her.photos.add(media("id", 1, "path", files + "s101a.png"));
            her.photos.add(media("id", 2, "path", files + "s101b.png"));
            her.videos.add(media("id", 3, "thumb", files + "s101.png", "video_url", files + "hike.mp4"));
        }
        return her;
    }

    private static RecyclerView shownTab(OtherPartyActivity profile, int index, Class<? extends Fragment> type, int listId, int size) {
        ((TabLayout) profile.findViewById(R.id.tbly_layout)).getTabAt(index).select();
        RecyclerView list = tab(profile, type).findViewById(listId);
        AppDriver.waitFor(type.getSimpleName() + " rows", () -> Steps.rows(list) == size, 3000);
        return list;
    }

    @Test
    public void openingAProfileFromTheHomeListRecordsTheVisitAndShowsTheTabs() {
        Store.User her = withMedia("资料姑娘");
        Store.User me = AppDriver.store().addUser("资料访客", 1, "郑州市");
        MainActivity main = AppDriver.startSignedIn(me);
        View home = HomeFragmentTest.home(main);
        AppDriver.waitFor("her row", () -> HomeFragmentTest.names(home).contains(her.nickname), 5000);
        // Clicks the ll_rootview inside her row, found at her position in the home list's names.
        Steps.row(home.findViewById(R.id.rv_home), HomeFragmentTest.names(home).indexOf(her.nickname), R.id.ll_rootview).performClick();

        OtherPartyActivity profile = AppDriver.next(OtherPartyActivity.class, 3000);
        View screen = profile.getWindow().getDecorView();
        AppDriver.waitFor("the header", () -> her.nickname.equals(Steps.text(screen, R.id.tv_mine_nickname)), 3000);
        // Header values follow the seed: age 29 from withMedia, and the charm figure taken from
        // her stored field.
        assertEquals("29", Steps.text(screen, R.id.tv_mine_age));
        assertEquals("在线", Steps.text(screen, R.id.tv_mine_online));
        assertEquals("未认证", Steps.text(screen, R.id.tv_real_name_status));
        assertEquals("魅力值" + her.charm, Steps.text(screen, R.id.tv_mine_charm_value));
        // No like exists yet, so the button reads 喜欢ta. The visit record is checked only after the
        // header and like status have loaded.
        AppDriver.waitFor("the like button", () -> "喜欢ta".equals(Steps.text(screen, R.id.tv_like_status)), 3000);
        assertTrue(viewed(her, me));

        View info = tab(profile, UserInformationFragment.class);
        // The stored height "163" is shown with a cm suffix.
        AppDriver.waitFor("her details", () -> "163cm".equals(Steps.text(info, R.id.tv_hight)), 3000);
        assertEquals(String.valueOf(her.id), Steps.text(info, R.id.tv_account_id));
        assertEquals("爬山", Steps.text(info, R.id.tv_hobby));
        assertEquals("周末喜欢爬山", Steps.text(info, R.id.tv_pingjia));
        View events = tab(profile, UserInfoActiveFragment.class);
        // A member with no events gets the activity tab's no-data view.
        AppDriver.waitFor("no events", () -> events.findViewById(R.id.llyt_no_data).getVisibility() == View.VISIBLE, 3000);
        // Two seeded photos give two rows and one video gives one row.
        shownTab(profile, 2, UserInfoPhotoFragment.class, R.id.photo_recycler, 2);
        shownTab(profile, 3, UserInfoVideoFragment.class, R.id.video_recycler, 1);
    }

    @Test
    public void theActivityTabListsTheirEventsAndAPhotoOpensThePreview() {
        Store.User ajie = AppDriver.store().user(102);   // 阿杰, who has published 周末篮球约起
        OtherPartyActivity profile = openProfile(AppDriver.startSignedIn(AppDriver.store().addUser("看活动", 0, "郑州市")), ajie);

        // The activity tab lists exactly one event for this member, with its title and AA cost
        // shown.
        RecyclerView events = shownTab(profile, 1, UserInfoActiveFragment.class, R.id.active_recycler, 1);
        View event = Steps.row(events, 0);
        assertEquals("周末篮球约起", Steps.text(event, R.id.tv_look_movie));
        assertEquals("AA", Steps.text(event, R.id.tv_money));

        RecyclerView photos = shownTab(profile, 2, UserInfoPhotoFragment.class, R.id.photo_recycler, 1);
        // Tapping the photo image opens the preview library's GPreviewActivity.
        Steps.row(photos, 0, R.id.riv_img).performClick();
        AppDriver.next(GPreviewActivity.class, 3000);
    }

    @Test
    public void aVideoOpensThePlayerWhichAsksBeforeUsingMobileData() {
        Store.User her = withMedia("视频姑娘");
        OtherPartyActivity profile = openProfile(AppDriver.startSignedIn(AppDriver.store().addUser("看视频", 1, "郑州市")), her);

        RecyclerView videos = shownTab(profile, 3, UserInfoVideoFragment.class, R.id.video_recycler, 1);
        View item = Steps.row(videos, 0);
        // The play icon shows on the video row before the row is tapped.
        assertEquals(View.VISIBLE, item.findViewById(R.id.iv_palyer).getVisibility());
        item.findViewById(R.id.ll_root_view).performClick();
        VideoActivity player = AppDriver.next(VideoActivity.class, 3000);
        JzvdStd video = player.findViewById(R.id.video_player);
        // The player receives the seeded video_url, not the thumbnail's path.
        assertEquals(AppDriver.backend().baseUrl() + "/files/hike.mp4", video.jzDataSource.getCurrentUrl());

        // the device is on mobile data: the player asks first, and continuing starts preparing the stream
        // (Robolectric has no video surface, so it goes no further)
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // Until the tip is answered the player stays in its normal state. Confirming moves it to
        // preparing.
        assertEquals(Jzvd.STATE_NORMAL, video.state);
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.settle(200);
        assertEquals(Jzvd.STATE_PREPARING, video.state);

        // The player's own back button finishes VideoActivity.
        video.backButton.performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void aUserWhoClosedTheirProfileShowsOnlyTheClosedNotice() {
        Store.User her = AppDriver.store().addUser("关资料", 0, "郑州市");
        synchronized (AppDriver.store()) {
            // is_data 0 marks a closed profile and is set under the store's lock.
            her.is_data = 0;
        }
        Store.User me = AppDriver.store().addUser("碰壁者", 1, "郑州市");
        OtherPartyActivity profile = openProfile(AppDriver.startSignedIn(me), her);
        // Only the closed notice shows and the tab pager is hidden.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_close_info).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.viePager).getVisibility());
        // The visit is still recorded for a closed profile.
        assertTrue(viewed(her, me));
    }
}
