/*
 * Drives the message tab's first list through the running app under Robolectric. Each test seeds
 * the backend Store and peers, then signs in as me. It opens the list with the shared list helper
 * and checks four things: the rows, the Store, the command messages that reach her IM account, and
 * the chat state. The list helper is static and package-visible, so the other two message-list
 * tests reuse it with their own tab index and fragment class.
 */
package com.ixvera.xiaowennuan.ui.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hyphenate.chat.ChatStore;
import com.hyphenate.chat.EMClient;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.activity.home.OverallSituationActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "喜欢我的" on the message tab (MESSAGELIKELIST status 1): like back, unlike, paging. */
@RunWith(RobolectricTestRunner.class)
public class LikeMeFragmentTest {
    /**
     * JUnit builds a new instance for each test method, so both users are added to the store
     * afresh before every test runs.
     */
    private final Store.User me = AppDriver.store().addUser("阿明", 1, "郑州市");
    private final Store.User her = AppDriver.store().addUser("小雪", 0, "郑州市");

    /** A list of the message tab (tab 1 喜欢我的 LikeMeFragment, 2 我喜欢的, 3 谁看过我), once it holds rows. */
    static RecyclerView list(MainActivity main, int tab, Class<? extends Fragment> page, int rows) {
        // Clicks the message button first so that its tab layout is on screen before a tab index
        // is selected.
        main.findViewById(R.id.rb_main_message).performClick();
        ((TabLayout) main.findViewById(R.id.tly_message)).getTabAt(tab).select();
        // The selected page's fragment may not be in the activity's fragment manager at once, so
        // this waits up to 3000 ms before reading its view.
        AppDriver.waitFor("the list's page", () -> Steps.fragment(main.getSupportFragmentManager(), page) != null, 3000);
        RecyclerView list = Steps.fragment(main.getSupportFragmentManager(), page).getView().findViewById(R.id.id_recycler);
        // Waits for the exact count, not a minimum, so the helper fails if the page shows more or
        // fewer rows than asked for; for example, it expects 10 rows for a first page when 25 fans
        // liked me.
        AppDriver.waitFor(rows + " rows", () -> list.getAdapter().getItemCount() == rows, 5000);
        return list;
    }

    private static RecyclerView likedMe(MainActivity main, int rows) {
        return list(main, 1, LikeMeFragment.class, rows);
    }

    private static String text(RecyclerView list, int row, int id) {
        return Steps.text(Steps.row(list, row), id);
    }

    @Test
    public void likingBackMakesAMatchAndTellsHer() {
        // Her like of me is what puts her into this list, with the like-back label shown.
        Peers.like(her, me);
        RecyclerView list = likedMe(AppDriver.startSignedIn(me), 1);
        assertEquals("小雪", text(list, 0, R.id.tv_mine_nick));
        assertEquals("喜欢ta", text(list, 0, R.id.tv_like));

        // Tapping the like area on a row labelled 喜欢ta likes her back. Since she already liked me,
        // this makes a match, so the match screen opens with her nickname in the "name" extra.
        Steps.row(list, 0, R.id.ll_like_status).performClick();
        OverallSituationActivity match = AppDriver.next(OverallSituationActivity.class, 5000);
        assertEquals("小雪", match.getIntent().getStringExtra("name"));
        assertTrue(AppDriver.store().likes(me.id, her.id));
        // Exactly one command under the like.each.othered action must reach her IM account, not
        // one per tap or refresh.
        assertEquals(1, ChatStore.getCmdMessages(Peers.im(her), "com.xwn.like.each.othered").size());
        // The row's label changes only after the click is handled, so this waits for it instead of
        // asserting at once.
        AppDriver.waitFor("the row liked", () -> "已喜欢".equals(text(list, 0, R.id.tv_like)), 3000);
    }

    @Test
    public void unlikingAMatchTellsHerAndDropsOurChat() {
        Peers.match(me, her);
        Peers.text(her, me, "在吗");
        MainActivity main = AppDriver.startSignedIn(me);
        RecyclerView list = likedMe(main, 1);
        // Checked before the unlike: the match plus her message give one conversation, so the
        // empty check afterwards shows that the unlike removed it.
        assertEquals(1, EMClient.getInstance().chatManager().getAllConversations().size());

        Steps.row(list, 0, R.id.ll_like_status).performClick();
        // The unlike is seen first in the Store, where my like of her must disappear.
        AppDriver.waitFor("the unlike", () -> !AppDriver.store().likes(me.id, her.id), 5000);
        AppDriver.waitFor("the row unliked", () -> "喜欢ta".equals(text(list, 0, R.id.tv_like)), 3000);
        // The delete_friend command must carry my IM id in em_delete_id. The default is an empty
        // string, so a missing attribute fails the equality rather than throwing.
        assertEquals(Peers.im(me), ChatStore.getCmdMessages(Peers.im(her), "com.xwn.delete_friend").get(0)
                .getStringAttribute("em_delete_id", ""));
        assertTrue(EMClient.getInstance().chatManager().getAllConversations().isEmpty());
        // The main screen's rv_message list must be empty too, not only the chat manager's
        // conversations.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_message)).getAdapter().getItemCount());
    }

    @Test
    public void pagesOfTenLoadOnPullingUpUntilTheEnd() {
        // Twenty-five fans, 粉丝0 to 粉丝24, like me in order; with pages of ten they load as 10, then
        // 20, then 25 rows.
        for (int i = 0; i < 25; i++) {
            Peers.like(AppDriver.store().addUser("粉丝" + i, 0, "郑州市"), me);
        }
        MainActivity main = AppDriver.startSignedIn(me);
        RecyclerView list = likedMe(main, 10);
        // The latest like comes first: 粉丝24 heads the first page and 粉丝0 ends the last one at
        // index 24.
        assertEquals("粉丝24", text(list, 0, R.id.tv_mine_nick));
        SmartRefreshLayout refresh = Steps.fragment(main.getSupportFragmentManager(), LikeMeFragment.class).getView().findViewById(R.id.sml_layout);
        // Each loop pass triggers one load-more and waits for the next page: 10 rows grow to 20,
        // then 20 grow to the last 25.
        for (int rows : new int[]{20, 25}) {
            refresh.autoLoadMore();
            AppDriver.waitFor(rows + " rows", () -> list.getAdapter().getItemCount() == rows, 5000);
        }
        assertEquals("粉丝0", text(list, 24, R.id.tv_mine_nick));
        // With all 25 rows shown, autoLoadMore still starts one load. After that load ends,
        // another autoLoadMore returns false and the row count stays 25.
        assertTrue(refresh.autoLoadMore());
        AppDriver.waitFor("the end of the list", () -> !refresh.isLoading(), 5000);
        assertFalse(refresh.autoLoadMore());
        assertEquals(25, list.getAdapter().getItemCount());
    }
}
