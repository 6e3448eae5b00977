package com.ixvera.xiaowennuan.ui.fragment.message;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.ChatStore;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.MainActivity;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.activity.home.OtherPartyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** "我喜欢的" on the message tab (MESSAGELIKELIST status 2): profile and roses from a row. */
@RunWith(RobolectricTestRunner.class)
public class MyLikeFragmentTest {
    private final Store.User me = AppDriver.store().addUser("阿明", 1, "郑州市");
    private final Store.User her = AppDriver.store().addUser("小雪", 0, "郑州市");

    @Before
    public void iLikeHerAndHaveRoses() {
        Peers.like(me, her);
        AppDriver.store().setRoses(me.id, 120);
        AppDriver.store().setPayPass(me.id, "246810");
    }

    /** The message tab's "我喜欢的" list, loaded, with my balance and pay password known to the app. */
    private RecyclerView iLiked() {
        MainActivity main = AppDriver.startSignedIn(me);
        App.mPreferenceProvider.setIsPassword("2");
        // The app fetches my balance after sign-in, so the list is not opened until its
        // preferences hold the 120 that @Before set in the Store.
        AppDriver.waitFor("my balance", () -> "120".equals(App.mPreferenceProvider.getUserMoney()), 5000);
        return LikeMeFragmentTest.list(main, 2, MyLikeFragment.class, 1);
    }

    /**
     * Opens the rose dialog from row 0, picks a preset by its view id and presses send; the caller
     * then either enters the password or checks the refusal.
     */
    private static Dialog roseDialog(RecyclerView list, int preset) {
        Steps.row(list, 0, R.id.ll_like_status).performClick();
        Dialog dialog = Steps.dialog();
        dialog.findViewById(preset).performClick();
        dialog.findViewById(R.id.tv_send_rolse).performClick();
        return dialog;
    }

    @Test
    public void theRowOpensHerProfileAndSendsRoses() {
        RecyclerView list = iLiked();
        assertEquals("小雪", Steps.text(Steps.row(list, 0), R.id.tv_mine_nick));
        Steps.row(list, 0, R.id.rl_rootview).performClick();
        OtherPartyActivity profile = AppDriver.next(OtherPartyActivity.class, 3000);
        // The profile screen gets her Store id as a string in the other_user_id extra.
        assertEquals(String.valueOf(her.id), profile.getIntent().getStringExtra("other_user_id"));

        roseDialog(list, R.id.iv_two_roles);
        Steps.payPassword("246810");
        AppDriver.waitFor("the gift told to her", () -> ChatStore.getCmdMessages(Peers.im(her), "com.xwn.sendroles").size() == 1, 5000);
        // 120 − 99 = 21: the iv_two_roles preset sends 99 roses, as the em_rose_num attribute
        // checked below confirms.
        assertEquals(21, AppDriver.store().roses(me.id));
        // she has not liked me back: the roses wait for her like
        assertEquals(0, AppDriver.store().roses(her.id));
        assertEquals("99", ChatStore.getCmdMessages(Peers.im(her), "com.xwn.sendroles").get(0).getStringAttribute("em_rose_num", ""));
    }

    @Test
    public void moreRosesThanTheBalanceAreRefused() {
        RecyclerView list = iLiked();
        // The iv_three_roles preset costs more than the 120 held, and the toast is checked right
        // after send, with no password entered.
        roseDialog(list, R.id.iv_three_roles);
        assertEquals("余额不足，请去充值！", ShadowToast.getTextOfLatestToast());
        // Lets pending work run for 300 ms so that a late debit would show up in the balance
        // check.
        AppDriver.settle(300);
        assertEquals(120, AppDriver.store().roses(me.id));
    }
}
