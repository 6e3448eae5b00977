/*
 * Checks the message tab's third list, of visitors. The @Before records her visit to me, so she is
 * its only row. One test likes her back from the row after she liked me; the other tries to send
 * roses with no like from me and expects a refusal.
 */
package com.ixvera.xiaowennuan.ui.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.ChatStore;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.activity.home.OverallSituationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** "谁看过我" on the message tab (MESSAGELIKELIST status 3): like and roses from a row. */
@RunWith(RobolectricTestRunner.class)
public class SeenFragmentTest {
    private final Store.User me = AppDriver.store().addUser("阿明", 1, "郑州市");
    private final Store.User her = AppDriver.store().addUser("小雪", 0, "郑州市");

    @Before
    public void sheVisitedMe() {
        Peers.visit(her, me);
    }

    private static RecyclerView viewedMe(MainActivity main) {
        // Tab 3 with exactly one row, through the helper shared with LikeMeFragmentTest.
        return LikeMeFragmentTest.list(main, 3, SeenFragment.class, 1);
    }

    @Test
    public void likingAVisitorWhoLikesMeMakesAMatchAndTellsHer() {
        // Her like makes my like from this row a match: the match screen opens and she gets one
        // like.each.othered command.
        Peers.like(her, me);
        RecyclerView list = viewedMe(AppDriver.startSignedIn(me));
        assertEquals("小雪", Steps.text(Steps.row(list, 0), R.id.tv_mine_nick));
        // This list shows its like label in tv_like_icon and takes the tap on ll_like, not the
        // tv_like and ll_like_status ids of the first list.
        assertEquals("喜欢ta", Steps.text(Steps.row(list, 0), R.id.tv_like_icon));

        Steps.row(list, 0, R.id.ll_like).performClick();
        AppDriver.next(OverallSituationActivity.class, 5000);
        assertTrue(AppDriver.store().likes(me.id, her.id));
        assertEquals(1, ChatStore.getCmdMessages(Peers.im(her), "com.xwn.like.each.othered").size());
    }

    @Test
    public void rosesNeedALikeFirst() {
        RecyclerView list = viewedMe(AppDriver.startSignedIn(me));
        Steps.row(list, 0, R.id.ll_send_roles).performClick();
        // The refusal is a toast that may come after a request, so the test waits for its text; my
        // like of her must still be absent afterwards.
        AppDriver.waitFor("the refusal", () -> "您还没喜欢对方，无法发送玫瑰".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(AppDriver.store().likes(me.id, her.id));
    }
}
