package com.ixvera.xiaowennuan.ui.fragment.message;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hyphenate.chat.ChatStore;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.ui.activity.home.OtherPartyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J16, "我喜欢的" on the message tab (MESSAGELIKELIST status 2): profile and roses from a row. */
@RunWith(RobolectricTestRunner.class)
public class MyLikeFragmentTest {
    private Store.User me;
    private Store.User her;
    private MainActivity main;

    @Before
    public void setUp() {
        AppDriver.backend();
        Peers.freshPhone();
        me = AppDriver.store().addUser("阿明", 1, "郑州市");
        her = AppDriver.store().addUser("小雪", 0, "郑州市");
        Peers.like(me, her);
        AppDriver.store().setRoses(me.id, 120);
        AppDriver.store().setPayPass(me.id, "246810");
    }

    @After
    public void tearDown() {
        Peers.freshPhone();
    }

    /** The message tab's "我喜欢的" list, loaded, with my balance and pay password known to the app. */
    private RecyclerView iLiked() {
        main = AppDriver.startSignedIn(me);
        App.mPreferenceProvider.setIsPassword("2");
        AppDriver.waitFor("my balance", () -> "120".equals(App.mPreferenceProvider.getUserMoney()), 5000);
        main.findViewById(R.id.rb_main_message).performClick();
        ((TabLayout) main.findViewById(R.id.tly_message)).getTabAt(2).select();
        AppDriver.waitFor("the list's page", () -> Peers.fragment(main.getSupportFragmentManager(), MyLikeFragment.class) != null, 3000);
        RecyclerView list = Peers.fragment(main.getSupportFragmentManager(), MyLikeFragment.class).getView().findViewById(R.id.id_recycler);
        AppDriver.waitFor("whom I liked", () -> list.getAdapter().getItemCount() == 1, 5000);
        return list;
    }

    private static Dialog roseDialog(RecyclerView list, int preset) {
        Peers.row(list, 0, R.id.ll_like_status).performClick();
        AppDriver.waitFor("the rose dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_send_rolse) != null, 3000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(preset).performClick();
        dialog.findViewById(R.id.tv_send_rolse).performClick();
        return dialog;
    }

    @Test
    public void theRowOpensHerProfileAndSendsRoses() {
        RecyclerView list = iLiked();
        assertEquals("小雪", ((TextView) Peers.row(list, 0, R.id.tv_mine_nick)).getText().toString());
        Peers.row(list, 0, R.id.rl_rootview).performClick();
        OtherPartyActivity profile = AppDriver.next(OtherPartyActivity.class, 3000);
        assertEquals(String.valueOf(her.id), profile.getIntent().getStringExtra("other_user_id"));

        roseDialog(list, R.id.iv_two_roles);
        Peers.payPassword(Peers.fragment(main.getSupportFragmentManager(), MyLikeFragment.class).getChildFragmentManager(), "246810");
        AppDriver.waitFor("the gift told to her", () -> ChatStore.getCmdMessages(Peers.im(her), "com.xwn.sendroles").size() == 1, 5000);
        assertEquals(21, AppDriver.store().roses(me.id));
        // she has not liked me back: the roses wait for her like
        assertEquals(0, AppDriver.store().roses(her.id));
        assertEquals("99", ChatStore.getCmdMessages(Peers.im(her), "com.xwn.sendroles").get(0).getStringAttribute("em_rose_num", ""));
    }

    @Test
    public void moreRosesThanTheBalanceAreRefused() {
        RecyclerView list = iLiked();
        roseDialog(list, R.id.iv_three_roles);
        assertEquals("余额不足，请去充值！", ShadowToast.getTextOfLatestToast());
        AppDriver.settle(300);
        assertEquals(120, AppDriver.store().roses(me.id));
    }
}
