/*
 * Walks the rose recharge screen, opened from the wallet, and checks the package list, the
 * agreement tick, single selection and the orders the backend records. openRecharge goes from the
 * mine tab to the wallet, taps recharge and waits for four package rows; pack returns one row by
 * position. Paying makes an order only once the agreement is ticked, and the payment tested here
 * ends with a failure toast that leaves the balance unchanged. The agreement page is checked
 * against the text from the backend's public configuration.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.ixvera.backend.Store;
import com.ixvera.xiaowennuan.AppDriver;
import com.ixvera.xiaowennuan.Peers;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.Steps;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Recharging roses (MINERECHARGERULES group 0, the agreement box, CHONGZHICAOZO, ALAPAY / WECHATPAY, pay.PayUtils); a paid recharge: RechargeRecordActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class MineRechargeActivityTest {

    /** The mine tab, the wallet, then 充值; waits for the packages. */
    static MineRechargeActivity openRecharge(MineFragment tab) {
        MineRoleActivity wallet = MineTab.open(tab, R.id.tv_mine_role, MineRoleActivity.class);
        Steps.click(wallet.findViewById(R.id.tv_recharge));
        MineRechargeActivity recharge = AppDriver.next(MineRechargeActivity.class, 10000);
        // Four rows are expected; tests address the packages by positions 0 to 3, and the last one
        // is marked coming soon.
        AppDriver.waitFor("the packages", () -> Steps.rows(recharge.findViewById(R.id.rv_recharge)) == 4, 10000);
        AppDriver.settle(200);
        return recharge;
    }

    static View pack(MineRechargeActivity recharge, int position) {
        return Steps.row(recharge.findViewById(R.id.rv_recharge), position);
    }

    @Test
    public void anUnpaidOrderLeavesTheBalanceAsItWas() {
        Store.User me = AppDriver.store().addUser("秦川", 1, "郑州市");
        // The balance is set before the screen opens so the label can be checked against 5.
        AppDriver.store().setRoses(me.id, 5);
        MineRechargeActivity recharge = openRecharge(MineTab.start(me));
        assertEquals("5", Steps.text(recharge, R.id.tv_balance));
        assertEquals("30", Steps.text(pack(recharge, 1), R.id.tv_value));
        assertEquals("300玫瑰币", Steps.text(pack(recharge, 1), R.id.tv_value01));
        assertEquals("敬请期待", Steps.text(pack(recharge, 3), R.id.tv_value01));

        // Tapping a row's rl_checked selects it and sets the pay button to that package's price,
        // 30 here.
        pack(recharge, 1).findViewById(R.id.rl_checked).performClick();
        assertEquals("立即充值30元", Steps.text(recharge, R.id.tv_recharge));
        // iv_select ticks the agreement and iv_wx chooses WeChat payment before paying.
        Steps.click(recharge.findViewById(R.id.iv_select));
        Steps.click(recharge.findViewById(R.id.iv_wx));
        Steps.click(recharge.findViewById(R.id.tv_recharge));
        // The payment answers 支付失败, so the order below must exist but stay unpaid.
        AppDriver.waitFor("the payment's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 10000);

        List<Store.Order> orders = AppDriver.store().orders(me.id);
        assertEquals(1, orders.size());
        assertEquals(1, orders.get(0).order_type);
        // Package position 1 is recorded as product id 2, with order type 1 and pay type wxpay.
        assertEquals(2, orders.get(0).product_id);
        assertEquals("wxpay", orders.get(0).pay_type);
        assertFalse(orders.get(0).paid);
        // No roses are credited for the unpaid order, neither in the store nor, after a pause, on
        // the balance label.
        assertEquals(5, AppDriver.store().roses(me.id));
        AppDriver.settle(500);
        assertEquals("5", Steps.text(recharge, R.id.tv_balance));
    }

    @Test
    public void withoutTheAgreementTickedNoOrderIsMade() {
        Store.User me = AppDriver.store().addUser("秦淮", 0, "郑州市");
        MineRechargeActivity recharge = openRecharge(MineTab.start(me));
        // With the agreement never ticked, paying only shows the reminder toast.
        Steps.click(recharge.findViewById(R.id.tv_recharge));
        assertEquals("请勾选充值协议", ShadowToast.getTextOfLatestToast());
        // Two taps tick and then untick the agreement, so the second attempt is refused the same
        // way.
        Steps.click(recharge.findViewById(R.id.iv_select));
        Steps.click(recharge.findViewById(R.id.iv_select));
        Steps.click(recharge.findViewById(R.id.tv_recharge));
        AppDriver.settle(500);
        assertEquals("请勾选充值协议", ShadowToast.getTextOfLatestToast());
        // Neither attempt created an order.
        assertTrue(AppDriver.store().orders(me.id).isEmpty());
    }

    @Test
    public void theLastPackageIsComingSoonAndOnlyOneIsChosen() {
        Store.User me = AppDriver.store().addUser("秦月", 0, "郑州市");
        MineRechargeActivity recharge = openRecharge(MineTab.start(me));
        // The coming-soon package answers with a toast and does not take the selection, so the
        // button keeps the price 6 it showed before.
        pack(recharge, 3).findViewById(R.id.rl_checked).performClick();
        assertEquals("~敬请期待~", ShadowToast.getTextOfLatestToast());
        assertEquals("立即充值6元", Steps.text(recharge, R.id.tv_recharge));

        // Selecting package 1 and then package 2 leaves only the last one checked, priced at 98.
        pack(recharge, 1).findViewById(R.id.rl_checked).performClick();
        pack(recharge, 2).findViewById(R.id.rl_checked).performClick();
        AppDriver.settle(200);
        assertEquals("立即充值98元", Steps.text(recharge, R.id.tv_recharge));
        assertEquals(View.GONE, pack(recharge, 1).findViewById(R.id.iv_checked).getVisibility());
        assertEquals(View.VISIBLE, pack(recharge, 2).findViewById(R.id.iv_checked).getVisibility());
    }

    @Test
    public void theAgreementPageShowsTheServersText() {
        Store.User me = AppDriver.store().addUser("秦风", 1, "郑州市");
        // The expected agreement is fetched from the public configuration as this user before the
        // screen opens.
        String agreement = Peers.call(me, NetUrlUtils.YONGHUGONGGONGPEIZHI).getAsJsonObject().get("recharge").getAsString();
        MineRechargeActivity recharge = openRecharge(MineTab.start(me));
        Steps.click(recharge.findViewById(R.id.tv_xieyi));
        RechargeAgreementActivity page = AppDriver.next(RechargeAgreementActivity.class, 10000);
        WebView web = page.findViewById(R.id.scroll_view);
        // The page loads the text with loadDataWithBaseURL, so the test waits until Robolectric
        // records such a call and then searches its data.
        AppDriver.waitFor("the agreement", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 10000);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(agreement));
    }
}
