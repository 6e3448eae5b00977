package com.ixvera.xiaowennuan.ui.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hyphenate.chat.ChatStore;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.activity.home.OverallSituationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J16, "谁看过我" on the message tab (MESSAGELIKELIST status 3): like and roses from a row. */
@RunWith(RobolectricTestRunner.class)
public class SeenFragmentTest {
    private Store.User me;
    private Store.User her;

    @Before
    public void setUp() {
        AppDriver.backend();
        Peers.freshPhone();
        me = AppDriver.store().addUser("阿明", 1, "郑州市");
        her = AppDriver.store().addUser("小雪", 0, "郑州市");
        Peers.visit(her, me);
    }

    @After
    public void tearDown() {
        Peers.freshPhone();
    }

    private static RecyclerView viewedMe(MainActivity main) {
        main.findViewById(R.id.rb_main_message).performClick();
        ((TabLayout) main.findViewById(R.id.tly_message)).getTabAt(3).select();
        AppDriver.waitFor("the list's page", () -> Peers.fragment(main.getSupportFragmentManager(), SeenFragment.class) != null, 3000);
        RecyclerView list = Peers.fragment(main.getSupportFragmentManager(), SeenFragment.class).getView().findViewById(R.id.id_recycler);
        AppDriver.waitFor("who viewed me", () -> list.getAdapter().getItemCount() == 1, 5000);
        return list;
    }

    @Test
    public void likingAVisitorWhoLikesMeMakesAMatchAndTellsHer() {
        Peers.like(her, me);
        RecyclerView list = viewedMe(AppDriver.startSignedIn(me));
        assertEquals("小雪", ((TextView) Peers.row(list, 0, R.id.tv_mine_nick)).getText().toString());
        assertEquals("喜欢ta", ((TextView) Peers.row(list, 0, R.id.tv_like_icon)).getText().toString());

        Peers.row(list, 0, R.id.ll_like).performClick();
        AppDriver.next(OverallSituationActivity.class, 5000);
        assertTrue(AppDriver.store().likes(me.id, her.id));
        assertEquals(1, ChatStore.getCmdMessages(Peers.im(her), "com.xwn.like.each.othered").size());
    }

    @Test
    public void rosesNeedALikeFirst() {
        RecyclerView list = viewedMe(AppDriver.startSignedIn(me));
        Peers.row(list, 0, R.id.ll_send_roles).performClick();
        AppDriver.waitFor("the refusal", () -> "您还没喜欢对方，无法发送玫瑰".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(AppDriver.store().likes(me.id, her.id));
    }
}
