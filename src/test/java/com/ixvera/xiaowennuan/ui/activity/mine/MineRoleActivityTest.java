package com.ixvera.xiaowennuan.ui.activity.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.ui.activity.home.OverallSituationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rose wallet (balance, ROLSEJILU's four tabs, recall with CHEHUIROLES, liking a sender back). */
@RunWith(RobolectricTestRunner.class)
public class MineRoleActivityTest {

    /**
     * Every user here gets the same second argument and city; only the nickname differs.
     */
    private static Store.User user(String nick) {
        return AppDriver.store().addUser(nick, 0, "郑州市");
    }

    /**
     * Me with 100 roses: I sent 10 to pending (who does not like me), 5 to mutual (received at once);
     * admirer sent me 20 (pending: I do not like them), friend sent me 7 (received: I like them).
     */
    private static Store.User[] wallet() {
        // Array order matters: tests address me, pending, mutual, admirer and friend as indexes 0
        // to 4.
        Store.User me = user("叶子"), pending = user("叶甲"), mutual = user("叶乙"), admirer = user("叶丙"), friend = user("叶丁");
        AppDriver.store().setRoses(me.id, 100);
        // The two senders get roses before they send any, and me starts at 100 for the balance
        // arithmetic in the tests.
        AppDriver.store().setRoses(admirer.id, 50);
        AppDriver.store().setRoses(friend.id, 50);
        Peers.like(me, pending);
        Peers.roses(me, pending, 10);
        // The match makes the roses sent to this user received at once, unlike those sent to the
        // pending user after a one-sided like.
        Peers.match(mutual, me);
        Peers.roses(me, mutual, 5);
        Peers.like(admirer, me);
        Peers.roses(admirer, me, 20);
        Peers.match(friend, me);
        Peers.roses(friend, me, 7);
        return new Store.User[]{me, pending, mutual, admirer, friend};
    }

    private static MineRoleActivity openWallet(Store.User me) {
        MineRoleActivity wallet = MineTab.open(MineTab.start(me), R.id.tv_mine_role, MineRoleActivity.class);
        // The label is compared with the live store value rather than a constant, so this wait
        // fits any scene.
        AppDriver.waitFor("the balance", () -> String.valueOf(AppDriver.store().roses(me.id)).equals(Steps.text(wallet, R.id.tv_role_num)), 10000);
        // the balance log is asked for twice on opening (initData, onResume); a late answer would replace another tab's list
        AppDriver.quiet();
        return wallet;
    }

    private static void tab(MineRoleActivity wallet, int position, int rows) {
        ((TabLayout) wallet.findViewById(R.id.tly_layout)).getTabAt(position).select();
        // Because every tab fills the same rv_view, the row count is what shows that the new tab's
        // list has arrived.
        AppDriver.waitFor(rows + " rows in tab " + position, () -> Steps.rows(wallet.findViewById(R.id.rv_view)) == rows, 10000);
        AppDriver.settle(200);
    }

    private static String rowText(MineRoleActivity wallet, int position, int id) {
        return Steps.text(Steps.row(wallet.findViewById(R.id.rv_view), position), id);
    }

    @Test
    public void theBalanceAndTheFourRecordTabs() {
        Store.User[] u = wallet();
        MineRoleActivity wallet = openWallet(u[0]);
        // 92 is 100 minus the 10 and 5 sent, plus the friend's 7; the admirer's 20 are still
        // pending and not counted.
        assertEquals("92", Steps.text(wallet, R.id.tv_role_num));
        // Three balance entries, with the received 7 at the top and the sent 10 at the bottom, so
        // the newest comes first.
        AppDriver.waitFor("the balance log", () -> Steps.rows(wallet.findViewById(R.id.rv_view)) == 3, 10000);
        assertEquals("收到玫瑰", rowText(wallet, 0, R.id.tv_title));
        assertEquals("+7", rowText(wallet, 0, R.id.tv_momey));
        assertEquals("-10", rowText(wallet, 2, R.id.tv_momey));

        // The admirer's 20 roses wait in tab 1, and the row offers 喜欢ta to like them back.
        tab(wallet, 1, 1);
        assertEquals("叶丙", rowText(wallet, 0, R.id.tv_message_name));
        assertEquals("送了20朵玫瑰", rowText(wallet, 0, R.id.tv_message_content));
        assertEquals("喜欢ta", rowText(wallet, 0, R.id.tv_like_status));

        tab(wallet, 2, 1);
        assertEquals("叶丁", rowText(wallet, 0, R.id.tv_message_name));
        assertEquals("7", rowText(wallet, 0, R.id.tv_money));
        assertEquals("已喜欢", rowText(wallet, 0, R.id.tv_like_status));

        // Sent roses, newest first: the mutual user's, already received, then the pending user's,
        // still recallable.
        tab(wallet, 3, 2);
        assertEquals("叶乙", rowText(wallet, 0, R.id.tv_message_name));
        assertEquals("已喜欢", rowText(wallet, 0, R.id.tv_like_status));
        assertEquals("叶甲", rowText(wallet, 1, R.id.tv_message_name));
        assertEquals("撤回", rowText(wallet, 1, R.id.tv_like_status));
    }

    @Test
    public void onlyRosesNotYetReceivedCanBeRecalled() {
        Store.User[] u = wallet();
        MineRoleActivity wallet = openWallet(u[0]);
        tab(wallet, 3, 2);

        // Row 0 holds the mutual user's roses, which were received at once, so the recall is
        // refused and their 5 roses stay.
        Steps.row(wallet.findViewById(R.id.rv_view), 0, R.id.rl_like_status).performClick();
        Steps.answer("确定要撤回吗？", "确定");
        AppDriver.waitFor("the refusal", () -> "不可撤回".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(5, AppDriver.store().roses(u[2].id));

        // Row 1 holds the pending user's roses; recalling them returns 10, taking my balance from
        // 92 to 102.
        Steps.row(wallet.findViewById(R.id.rv_view), 1, R.id.rl_like_status).performClick();
        Steps.answer("确定要撤回吗？", "确定");
        AppDriver.waitFor("the recalled row", () -> "已撤回".equals(rowText(wallet, 1, R.id.tv_like_status)), 10000);
        assertEquals(102, AppDriver.store().roses(u[0].id));
        // The pending user was never credited the 10, so their count is 0 after the recall.
        assertEquals(0, AppDriver.store().roses(u[1].id));
    }

    @Test
    public void likingAPendingSenderBackReceivesTheRosesAndMakesAMatch() {
        Store.User[] u = wallet();
        MineRoleActivity wallet = openWallet(u[0]);
        tab(wallet, 1, 1);
        // Liking the admirer back opens the match screen under their name.
        Steps.row(wallet.findViewById(R.id.rv_view), 0, R.id.rl_like_status).performClick();
        OverallSituationActivity match = AppDriver.next(OverallSituationActivity.class, 10000);
        assertEquals("叶丙", match.getIntent().getStringExtra("name"));
        AppDriver.waitFor("the emptied pending tab", () -> wallet.findViewById(R.id.llyt_no_data).getVisibility() == View.VISIBLE, 10000);
        // Receiving the admirer's 20 takes my balance from 92 to 112, and the store now records my
        // like for them.
        assertEquals(112, AppDriver.store().roses(u[0].id));
        assertEquals(true, AppDriver.store().likes(u[0].id, u[3].id));
    }

    @Test
    public void comingBackToTheWalletKeepsTheSelectedTabsList() {
        MineRoleActivity wallet = openWallet(wallet()[0]);
        tab(wallet, 3, 2);
        // Going to the recharge screen and back passes through onResume again, which asks for the
        // balance log once more.
        wallet.findViewById(R.id.tv_recharge).performClick();
        AppDriver.back(AppDriver.next(MineRechargeActivity.class, 10000), wallet);
        AppDriver.quiet();
        // The sent tab's two rows must still be shown after returning, not replaced by the balance
        // log.
        assertEquals(2, Steps.rows(wallet.findViewById(R.id.rv_view)));
        assertEquals("叶乙", rowText(wallet, 0, R.id.tv_message_name));
        assertEquals("叶甲", rowText(wallet, 1, R.id.tv_message_name));
    }
}
