package com.ixvera.xiaowennuan.widget.pop;

import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.asUser;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.dialog;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.discover;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.find;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.onPage;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.popup;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.rowWith;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.tab;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.tapText;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.ChatStore;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.activity.ComplainActivity;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J32: the post author menu (PopThreePoints) on the local feed: blacklist, report and hide. */
@RunWith(RobolectricTestRunner.class)
public class PopThreePointsTest {

    private final Store store = AppDriver.store();

    private static void posts(Store.User author, String content) {
        asUser(author, NetUrlUtils.ADD_EVENT, "content", content, "address", "郑州市", "longitude", "113.6",
                "latitude", "34.7", "images", author.head_img);
    }

    private static RecyclerView feed(MainActivity main) {
        return onPage(main, R.id.rcl_local);
    }

    /** Taps ⋯ on the post's row and returns the menu. */
    private static View menu(MainActivity main, String post) {
        rowWith(feed(main), R.id.tv_title, post).findViewById(R.id.iv_option).performClick();
        return popup().getContentView();
    }

    private static boolean vipOffered() {
        return popup().getContentView().findViewById(R.id.btn_dredge) != null;
    }

    @Test
    public void aVipBlacklistsAnAuthorAndHerPostsAndEventsLeaveTheFeeds() {
        Store.User me = store.addUser("会员甲", 1, "郑州市");
        store.setVip(me.id, true);
        Store.User author = store.addUser("吵闹的人", 0, "郑州市");
        posts(author, "天天刷屏的动态");
        Store.User neighbour = store.addUser("邻居", 0, "郑州市");
        for (Store.User u : new Store.User[]{author, neighbour}) {
            asUser(u, NetUrlUtils.SEND_EVENT, "title", u.nickname + "的活动", "address", "郑州市", "time",
                    String.valueOf(System.currentTimeMillis() / 1000 + 86400), "cost", "AA", "province", "河南", "city", "郑州");
        }
        MainActivity main = discover(me, R.id.tv_local);
        AppDriver.waitFor("her post", () -> texts(feed(main), R.id.tv_title).contains("天天刷屏的动态"), 5000);

        View menu = menu(main, "天天刷屏的动态");
        menu.findViewById(R.id.llyt_blacklist).performClick();
        AppDriver.waitFor("the blacklist", () -> store.blacklisted(me.id, author.id), 5000);

        ((SmartRefreshLayout) onPage(main, R.id.srl_local)).autoRefresh();
        AppDriver.waitFor("her post to leave the feed", () -> !texts(feed(main), R.id.tv_title).contains("天天刷屏的动态"), 5000);
        tab(main, R.id.tv_event_solicit).performClick();
        AppDriver.settle(300);
        RecyclerView events = onPage(main, R.id.rl_event);
        AppDriver.waitFor("the events", () -> texts(events, R.id.tv_matter).contains("邻居的活动"), 5000);
        assertFalse(texts(events, R.id.tv_matter).contains("吵闹的人的活动"));
    }

    @Test
    public void withoutVipBlacklistAndHideOfferVipAndChangeNothing() {
        Store.User me = store.addUser("普通用户", 1, "郑州市");
        Store.User author = store.addUser("某作者", 0, "郑州市");
        posts(author, "普通的一天");
        MainActivity main = discover(me, R.id.tv_local);
        AppDriver.waitFor("her post", () -> texts(feed(main), R.id.tv_title).contains("普通的一天"), 5000);

        menu(main, "普通的一天").findViewById(R.id.llyt_blacklist).performClick();
        AppDriver.waitFor("the VIP offer", PopThreePointsTest::vipOffered, 5000);
        popup().dismiss();
        assertFalse(store.blacklisted(me.id, author.id));

        menu(main, "普通的一天").findViewById(R.id.llyt_cloaking).performClick();
        AppDriver.waitFor("the VIP offer", PopThreePointsTest::vipOffered, 5000);
        AppDriver.settle(300);
        assertFalse(store.hiddenFrom(me.id, author.id));
    }

    @Test
    public void reportOpensTheComplaintForTheAuthorAndOwnPostsHaveNoMenu() {
        Store.User me = store.addUser("举报人", 0, "郑州市");
        Store.User author = store.addUser("违规者", 0, "郑州市");
        posts(author, "可疑的广告");
        posts(me, "我自己的动态");
        MainActivity main = discover(me, R.id.tv_local);
        AppDriver.waitFor("the posts", () -> texts(feed(main), R.id.tv_title).contains("可疑的广告"), 5000);

        rowWith(feed(main), R.id.tv_title, "我自己的动态").findViewById(R.id.iv_option).performClick();
        assertEquals("自己无法操作自己", ShadowToast.getTextOfLatestToast());

        menu(main, "可疑的广告").findViewById(R.id.llyt_report).performClick();
        ComplainActivity complain = AppDriver.next(ComplainActivity.class, 3000);
        assertEquals(author.id, complain.getIntent().getIntExtra("id", 0));
    }

    @Test
    public void aVipHidesFromAnAuthorAndConfirmsTheBlacklist() {
        Store.User me = store.addUser("会员乙", 0, "郑州市");
        store.setVip(me.id, true);
        Store.User author = store.addUser("前任", 1, "郑州市");
        posts(author, "前任的近况");
        MainActivity main = discover(me, R.id.tv_local);
        AppDriver.waitFor("his post", () -> texts(feed(main), R.id.tv_title).contains("前任的近况"), 5000);
        AppDriver.waitFor("my VIP state", () -> App.mPreferenceProvider.getUserType() == 1, 5000);

        menu(main, "前任的近况").findViewById(R.id.llyt_cloaking).performClick();
        AppDriver.waitFor("the hide", () -> store.hiddenFrom(me.id, author.id), 5000);
        View confirm = dialog().getWindow().getDecorView();
        assertNotNull(find(confirm, "确定要将ta加入黑名单？"));
        tapText(confirm, "确定");
        AppDriver.waitFor("the blacklist", () -> store.blacklisted(me.id, author.id), 5000);
        AppDriver.waitFor("the chat blacklist", () -> ChatStore.getBlackList("xiaowennuan" + me.id).contains("xiaowennuan" + author.id), 5000);
        assertEquals("已加入黑名单", ShadowToast.getTextOfLatestToast());
    }
}
