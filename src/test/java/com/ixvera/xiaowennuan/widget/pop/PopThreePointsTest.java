/*
 * Exercises the ⋯ menu on posts in the discover screen's local feed. Each test makes its own users
 * and posts in the shared Store, opens discover on the local tab and waits for the post's row. It
 * then opens the menu by the post's title and checks the Store, the chat blacklist, toasts and the
 * feeds. Blacklist and hide act for a VIP; for the non-VIP user both show a VIP offer in the popup
 * and leave the Store unchanged. On one's own post the menu tap only shows a toast.
 */
package com.ixvera.xiaowennuan.widget.pop;

import static com.ixvera.xiaowennuan.Steps.popup;
import static com.ixvera.xiaowennuan.Steps.rowWith;
import static com.ixvera.xiaowennuan.Steps.texts;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.discover;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.onPage;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.ChatStore;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The post author menu (PopThreePoints) on the local feed: blacklist and hide (report: ComplainActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class PopThreePointsTest {

    /**
     * Users are added inside each test rather than as fields, so each test can set VIP state and
     * posts before the app starts.
     */
    private final Store store = AppDriver.store();

    private static RecyclerView feed(MainActivity main) {
        return onPage(main, R.id.rcl_local);
    }

    /** Taps ⋯ on the post's row in the local feed and returns the menu. */
    public static View menu(MainActivity main, String post) {
        // rowWith finds the feed row whose tv_title shows the post; the popup that the click opens
        // is then read through Steps.popup().
        rowWith(feed(main), R.id.tv_title, post).findViewById(R.id.iv_option).performClick();
        return popup().getContentView();
    }

    private static boolean vipOffered() {
        // The VIP offer is recognised by a btn_dredge view inside the current popup's content.
        return popup().getContentView().findViewById(R.id.btn_dredge) != null;
    }

    @Test
    public void aVipBlacklistsAnAuthorAndHerPostsAndEventsLeaveTheFeeds() {
        Store.User me = store.addUser("会员甲", 1, "郑州市");
        store.setVip(me.id, true);
        Store.User author = store.addUser("吵闹的人", 0, "郑州市");
        Peers.post(author, "天天刷屏的动态");
        Store.User neighbour = store.addUser("邻居", 0, "郑州市");
        // Both the author and the neighbour post an event, so the events tab can show the
        // neighbour's event kept and the author's gone.
        for (Store.User u : new Store.User[]{author, neighbour}) {
            Peers.solicit(u, u.nickname + "的活动", "郑州", 1);
        }
        MainActivity main = discover(me, R.id.tv_local);
        AppDriver.waitFor("her post", () -> texts(feed(main), R.id.tv_title).contains("天天刷屏的动态"), 5000);

        View menu = menu(main, "天天刷屏的动态");
        menu.findViewById(R.id.llyt_blacklist).performClick();
        AppDriver.waitFor("the blacklist", () -> store.blacklisted(me.id, author.id), 5000);

        ((SmartRefreshLayout) onPage(main, R.id.srl_local)).autoRefresh();
        // After the pull-to-refresh, the reloaded feed must no longer contain her post.
        AppDriver.waitFor("her post to leave the feed", () -> !texts(feed(main), R.id.tv_title).contains("天天刷屏的动态"), 5000);
        tab(main, R.id.tv_event_solicit).performClick();
        // Gives the events tab 300 ms to show its page before its list is looked up.
        AppDriver.settle(300);
        RecyclerView events = onPage(main, R.id.rl_event);
        // Waiting for the neighbour's event first proves the list has loaded, so the absence check
        // that follows is meaningful.
        AppDriver.waitFor("the events", () -> texts(events, R.id.tv_matter).contains("邻居的活动"), 5000);
        assertFalse(texts(events, R.id.tv_matter).contains("吵闹的人的活动"));
    }

    @Test
    public void withoutVipBlacklistAndHideOfferVipAndChangeNothing() {
        Store.User me = store.addUser("普通用户", 1, "郑州市");
        Store.User author = store.addUser("某作者", 0, "郑州市");
        Peers.post(author, "普通的一天");
        MainActivity main = discover(me, R.id.tv_local);
        AppDriver.waitFor("her post", () -> texts(feed(main), R.id.tv_title).contains("普通的一天"), 5000);

        menu(main, "普通的一天").findViewById(R.id.llyt_blacklist).performClick();
        // The blacklist item shows the VIP offer instead of acting, and that popup is dismissed
        // before the next menu opens.
        AppDriver.waitFor("the VIP offer", PopThreePointsTest::vipOffered, 5000);
        popup().dismiss();
        assertFalse(store.blacklisted(me.id, author.id));

        menu(main, "普通的一天").findViewById(R.id.llyt_cloaking).performClick();
        AppDriver.waitFor("the VIP offer", PopThreePointsTest::vipOffered, 5000);
        // Lets pending work run before the hidden state is checked, so a late hide would still be
        // caught.
        AppDriver.settle(300);
        assertFalse(store.hiddenFrom(me.id, author.id));
    }

    @Test
    public void ownPostsHaveNoMenu() {
        Store.User me = store.addUser("举报人", 0, "郑州市");
        Peers.post(me, "我自己的动态");
        MainActivity main = discover(me, R.id.tv_local);
        AppDriver.waitFor("my post", () -> texts(feed(main), R.id.tv_title).contains("我自己的动态"), 5000);

        rowWith(feed(main), R.id.tv_title, "我自己的动态").findViewById(R.id.iv_option).performClick();
        // Here the ⋯ tap gives only a toast, so menu() is not used; it would look for a popup.
        assertEquals("自己无法操作自己", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVipHidesFromAnAuthorAndConfirmsTheBlacklist() {
        Store.User me = store.addUser("会员乙", 0, "郑州市");
        store.setVip(me.id, true);
        Store.User author = store.addUser("前任", 1, "郑州市");
        Peers.post(author, "前任的近况");
        MainActivity main = discover(me, R.id.tv_local);
        AppDriver.waitFor("his post", () -> texts(feed(main), R.id.tv_title).contains("前任的近况"), 5000);
        // The app must have read my VIP state into preferences as user type 1 before the menu
        // opens; otherwise hide shows the VIP offer, as in the non-VIP test.
        AppDriver.waitFor("my VIP state", () -> App.mPreferenceProvider.getUserType() == 1, 5000);

        menu(main, "前任的近况").findViewById(R.id.llyt_cloaking).performClick();
        AppDriver.waitFor("the hide", () -> store.hiddenFrom(me.id, author.id), 5000);
        // After the hide, a confirm dialog asks whether to blacklist. Answering 确定 adds the author
        // to the Store's blacklist and to my chat blacklist, then shows a toast.
        Steps.answer("确定要将ta加入黑名单？", "确定");
        AppDriver.waitFor("the blacklist", () -> store.blacklisted(me.id, author.id), 5000);
        AppDriver.waitFor("the chat blacklist", () -> ChatStore.getBlackList(Peers.im(me)).contains(Peers.im(author)), 5000);
        assertEquals("已加入黑名单", ShadowToast.getTextOfLatestToast());
    }
}
