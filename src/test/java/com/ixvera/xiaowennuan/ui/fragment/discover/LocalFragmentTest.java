package com.ixvera.xiaowennuan.ui.fragment.discover;

import static com.ixvera.xiaowennuan.Steps.dialog;
import static com.ixvera.xiaowennuan.Steps.payPassword;
import static com.ixvera.xiaowennuan.Steps.rowWith;
import static com.ixvera.xiaowennuan.Steps.texts;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.discover;
import static com.ixvera.xiaowennuan.ui.fragment.discover.DiscoverSteps.onPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.activity.home.OtherPartyActivity;
import com.ixvera.xiaowennuan.ui.activity.home.OverallSituationActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The local posts feed (LocalFragment, LOCAL_EVENT with paging): posts, like, roses and the author from a row. */
@RunWith(RobolectricTestRunner.class)
public class LocalFragmentTest {

    /**
     * Backend state: tests seed posts and likes into it and read likes and rose balances back from
     * it.
     */
    private final Store store = AppDriver.store();

    /**
     * Looks the list up anew on every call so that each poll reads the view currently shown.
     */
    private static RecyclerView feed(MainActivity main) {
        return onPage(main, R.id.rcl_local);
    }

    @Test
    public void postsShowNewestFirstAndPullingUpLoadsTheNextPage() {
        Store.User me = store.addUser("刷动态", 1, "郑州市");
        Store.User author = store.addUser("小芳", 0, "郑州市");
        // Eleven posts, numbered 1 to 11 in posting order, so 11 is the newest and one post spills
        // onto a second page.
        for (int i = 1; i <= 11; i++) {
            Peers.post(author, "小芳的第" + i + "条动态");
        }
        MainActivity main = discover(me, R.id.tv_local);

        AppDriver.waitFor("the first page", () -> texts(feed(main), R.id.tv_title).indexOf("小芳的第11条动态") == 0, 5000);
        List<String> firstPage = texts(feed(main), R.id.tv_title);
        // Ten per page, newest first: indexes 0 to 9 hold posts 11 down to 2.
        assertEquals(10, firstPage.size());
        assertEquals("小芳的第2条动态", firstPage.get(9));
        assertEquals("小芳", Steps.text(Steps.row(feed(main), 0), R.id.tv_name_charm));
        assertEquals("河南省郑州市金水区", Steps.text(Steps.row(feed(main), 0), R.id.tv_address));

        ((SmartRefreshLayout) onPage(main, R.id.srl_local)).autoLoadMore();
        // Loading more appends the last post, 1, at index 10 after the first page.
        AppDriver.waitFor("the second page", () -> texts(feed(main), R.id.tv_title).contains("小芳的第1条动态"), 5000);
        assertEquals("小芳的第1条动态", texts(feed(main), R.id.tv_title).get(10));

        rowWith(feed(main), R.id.tv_title, "小芳的第5条动态").performClick();
        OtherPartyActivity profile = AppDriver.next(OtherPartyActivity.class, 3000);
        // The profile screen receives the author's numeric id as a string extra.
        assertEquals(String.valueOf(author.id), profile.getIntent().getStringExtra("other_user_id"));
    }

    @Test
    public void likingThePostOfSomeoneWhoLikesMeIsAMatchAndRosesReachTheAuthor() {
        Store.User me = store.addUser("点赞者", 1, "郑州市");
        store.setRoses(me.id, 50);
        store.setPayPass(me.id, "112233");
        App.mPreferenceProvider.setIsPassword("2");
        Store.User author = store.addUser("阿兰", 0, "郑州市");
        // She likes me first, so my like below completes a mutual like.
        Peers.like(author, me);
        Peers.post(author, "今天的晚霞真好看");
        MainActivity main = discover(me, R.id.tv_local);
        AppDriver.waitFor("her post", () -> texts(feed(main), R.id.tv_title).contains("今天的晚霞真好看"), 5000);

        rowWith(feed(main), R.id.tv_title, "今天的晚霞真好看").findViewById(R.id.tv_send_flowers_charm).performClick();
        assertEquals("你还没喜欢对方，无法发送玫瑰", ShadowToast.getTextOfLatestToast());

        rowWith(feed(main), R.id.tv_title, "今天的晚霞真好看").findViewById(R.id.tv_like_charm).performClick();
        // The match screen must open within five seconds with her nickname.
        OverallSituationActivity match = AppDriver.next(OverallSituationActivity.class, 5000);
        assertEquals("阿兰", match.getIntent().getStringExtra("name"));
        assertTrue(store.likes(me.id, author.id));
        AppDriver.waitFor("the row to show the like", () -> "已喜欢".equals(Steps.text(rowWith(feed(main), R.id.tv_title, "今天的晚霞真好看"), R.id.tv_like_charm)), 5000);
        AppDriver.quiet();   // the reloaded feed: its row has the like, not just the button's text

        rowWith(feed(main), R.id.tv_title, "今天的晚霞真好看").findViewById(R.id.tv_send_flowers_charm).performClick();
        View roses = dialog().getWindow().getDecorView();
        roses.findViewById(R.id.iv_one_roles).performClick();
        roses.findViewById(R.id.tv_send_rolse).performClick();
        payPassword("112233");
        AppDriver.waitFor("the rose to reach her", () -> store.roses(author.id) == 1, 5000);
        // 50 roses minus the one sent leaves 49.
        assertEquals(49, store.roses(me.id));
    }
}
